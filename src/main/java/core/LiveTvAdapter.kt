package core

/** The colours of the subtitle style screen's three lists (text, background, shadow). */
object LiveTvAdapter {
    val colorOptions: List<ColorOption> = listOf(
        ColorOption("White", "#FFFFFF"), ColorOption("Black", "#000000"), ColorOption("Yellow", "#FFEB3B"),
        ColorOption("Red", "#F44336"), ColorOption("Green", "#4CAF50"), ColorOption("Blue", "#2196F3"),
        ColorOption("Cyan", "#00BCD4"), ColorOption("Magenta", "#E91E63"), ColorOption("Gray", "#9E9E9E")
    )
}
