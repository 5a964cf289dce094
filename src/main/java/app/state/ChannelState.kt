package app.state

/**
 * What the live players remember of the channel playing, across their lists and screens. The
 * files name the same values several ways: the channel number (selectedNum, selectedChannelNumber,
 * currentToRestore, channelNumber, number), its category (categoryId, playingCategoryId,
 * lastCategoryId) and its position in that category (position, playingPosition, currentIndex,
 * index, pendingIndex, lastPosition).
 */
object ChannelState {
    /** The number of the channel playing; the channel lists highlight its row. -1 when none. */
    @JvmField var selectedNum: Int = -1
    var selectedChannelNumber: Int get() = selectedNum; set(value) { selectedNum = value }
    var currentToRestore: Int get() = selectedNum; set(value) { selectedNum = value }
    var channelNumber: Int get() = selectedNum; set(value) { selectedNum = value }
    var number: Int get() = selectedNum; set(value) { selectedNum = value }

    /** The id of the virtual category holding every channel. */
    const val ALL_CATEGORY_ID = "-30"

    /** The category of the channel playing. */
    @JvmField var categoryId: String = ""
    var playingCategoryId: String get() = categoryId; set(value) { categoryId = value }
    var lastCategoryId: String get() = categoryId; set(value) { categoryId = value }

    /** The position of the channel playing in its category's list. -1 when none. */
    @JvmField var position: Int = -1
    var playingPosition: Int get() = position; set(value) { position = value }
    @JvmStatic var currentIndex: Int get() = position; set(value) { position = value }
    var index: Int get() = position; set(value) { position = value }
    var pendingIndex: Int get() = position; set(value) { position = value }
    var lastPosition: Int get() = position; set(value) { position = value }

    /** The stream id of the channel playing. -1 when none. */
    @JvmField var lastStreamId: Int = -1
}
