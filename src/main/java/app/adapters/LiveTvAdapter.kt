package app.adapters

/** The long-press listener's name (ItemLongClickListener2 type 1) for the live channel list adapter. */
typealias LiveTvAdapter = LiveChannelAdapter
