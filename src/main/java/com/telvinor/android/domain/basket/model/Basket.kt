package com.telvinor.android.domain.basket.model

/** The products of one restaurant's basket; a product added twice is held twice. */
class Basket(products: List<Product> = emptyList()) : Iterable<Product> {
    private val products = products.toMutableList()

    fun addProduct(product: Product) {
        products.add(product)
    }

    /** Removes one product of the given size; false when there is none. */
    fun removeProduct(sizeId: String): Boolean {
        val index = products.indexOfLast { it.selectedSize.sizeid == sizeId }
        if (index < 0) return false
        products.removeAt(index)
        return true
    }

    fun getProductCountById(productId: String) = products.count { it.productId == productId }

    override fun iterator(): Iterator<Product> = products.toList().iterator()
}
