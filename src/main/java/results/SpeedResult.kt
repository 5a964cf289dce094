package results

/** The speed-test result under the name SpeedResultTask uses; MultiTaskRunnable uses speedtest.SpeedResult. */
typealias SpeedResult = speedtest.SpeedResult
