package base

/** What a screen hands its base activity to act for it; the player screens hand none. */
interface ActivityDelegate
