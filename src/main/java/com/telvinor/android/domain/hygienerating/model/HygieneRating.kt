package com.telvinor.android.domain.hygienerating.model

/** A restaurant's food hygiene inspections, newest first, and the page that publishes them. */
data class HygieneRating(val url: String?, val inspections: List<Inspection>) {
    /** [inspectionDate] as "dd-MM-yyyy"; [rate] from 1 (best) to 4. */
    data class Inspection(val inspectionDate: String, val rate: Int)
}
