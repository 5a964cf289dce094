/*
 * Updates the speed readout of a running test for a SpeedTestTask, reusing that task's indicator,
 * animation and resultText. Mode 0 shows the current Mbps rounded to two decimals. Any other mode
 * spins the indicator from MainActivity.startAngle to targetAngle and shows the average Mbps.
 */
package app.listener

import results.SpeedResult
import app.ui.StringConcat
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import egcodes.com.speedtest.MainActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class SpeedResultTask(
    val owner: SpeedTestTask,
    val format: DecimalFormat,
    val result: SpeedResult?,
    val mode: Int
) : Runnable {
    override fun run() {
        if (this.mode != 0) {
            // Pivots at the centre of the indicator, at 0.5 of its own width and height, and lasts
            // 100 ms.
            val rotateAnimation = RotateAnimation(
                MainActivity.startAngle.toFloat(), MainActivity.targetAngle.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            owner.animation = rotateAnimation
            rotateAnimation.interpolator = LinearInterpolator()
            owner.animation!!.setDuration(100L)
            owner.indicator.startAnimation(owner.animation)
            val formattedAvg = StringConcat.concat(
                format.format(
                    result!!.averageMbps()
                ), " Mbps"
            )
            owner.resultText.setText(formattedAvg)
        } else {
            val resultText = owner.resultText
            val mbps = result!!.mbps
            // Values BigDecimal cannot represent (NaN, infinity) are shown as 0
            val decimal = try {
                BigDecimal(mbps)
            } catch (e: Exception) {
                null
            }
            // HALF_UP works on the exact binary value of the double, so 12.125 becomes 12.13
            // before the DecimalFormat pattern is applied.
            val rounded = decimal?.setScale(2, RoundingMode.HALF_UP)?.toDouble() ?: 0.0
            resultText.setText(format.format(rounded) + " Mbps")
        }
    }
}
