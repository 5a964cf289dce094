package common

/** Per-screen settings a RecreatableActivity may return from activityConfig(); the download lists return none. */
class ActivityConfig
