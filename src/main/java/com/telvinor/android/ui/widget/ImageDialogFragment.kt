/*
 * newInstance stores the image URL in the arguments, so it survives fragment recreation.
 * onCreateView reads it back and loads it with Glide into a plain ImageView.
 */
package com.telvinor.android.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.telvinor.android.menu.R

/** Shows an image full screen; a tap closes it. */
class ImageDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style has to be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            setOnClickListener { dismiss() }
            // Glide bound to the fragment stops loading when the fragment goes away; a failed load
            // shows the skeleton logo.
            Glide.with(this@ImageDialogFragment)
                .load(requireArguments().getString(IMAGE_URL))
                .error(R.drawable.skeleton_ta_logo)
                .into(this)
        }

    companion object {
        private const val IMAGE_URL = "image_url"

        /**
         * Create the fragment through this, because requireArguments throws when the arguments are
         * missing.
         */
        fun newInstance(imageUrl: String) = ImageDialogFragment().apply { arguments = bundleOf(IMAGE_URL to imageUrl) }
    }
}
