package app.banner2

// Sizes the container from the image width and the banner's aspect ratio
class FloatingBannerHeightUpdater(val holder : HomeBannerAdapter.FloatingBannerViewHolder,val scoreAR : Float) : Runnable {
    override fun run() {
        // Width divided by the ratio; e.g. width 300 and ratio 2.5 give a minimum height of 120.
        val height = holder.binding.image.width/scoreAR
        holder.binding.container.minimumHeight = height.toInt()
    }
}
