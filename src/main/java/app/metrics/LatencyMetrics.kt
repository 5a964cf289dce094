package app.metrics

/**
 * The round trips to the chosen server: the last one, their mean, the jitter (mean change between
 * consecutive round trips) and the packet loss (percent of requests that got no answer).
 */
class LatencyMetrics {
    @JvmField
    var currentPingMs = 0.0

    @JvmField
    var pingMs = 0.0

    var jitterMs = 0.0
    var packetLoss = 0.0
    val samples = ArrayList<Double?>()
    private var sent = 0
    private var changes = 0.0

    fun add(ms: Double) {
        if (samples.isNotEmpty()) changes += Math.abs(ms - samples[samples.size - 1]!!)
        samples.add(ms)
        currentPingMs = ms
        pingMs = samples.sumOf { it!! } / samples.size
        jitterMs = if (samples.size > 1) changes / (samples.size - 1) else 0.0
        count()
    }

    fun lost() = count()

    private fun count() {
        sent++
        packetLoss = 100.0 * (sent - samples.size) / sent
    }
}
