/*
 * Runs one of three completion callbacks picked by kind, casting first and second to what that
 * branch needs. Kind 0 passes a job's outcome to the completer in first: a cancellation or failure
 * settles its future, and a normal finish reads the job's final state from second and passes it
 * on. Kind 1 removes a posted callback from a handler. Any other kind notifies first, closes the
 * actor's channel with the cause, then drains every element still queued and hands each to U.o_2.c
 * with that cause.
 */
package app.coroutines

import H5.A_2
import H5.S_2
import H5.o_2
import H5.q0_2
import H5.x_2

import I5.c_2

import J5.d_2
import J5.g_2
import J5.i

import M0.m_2

import Y1.h_2

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.n_2

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLongFieldUpdater

import kotlin.jvm.internal.Lambda

class JobCompletionHandler(

  val kind: Int,
  val first: Any,
  val second: Any

): Lambda<Unit>(1), (Any?) -> Unit {

  override fun invoke(cause: Any?): Unit {
    when(kind) {

      0 -> {
        val error = cause as Throwable?
        val completer = first as k_2
        if (error != null) {
          if (error is CancellationException) {
            completer.d = true
            val future: n_2? = completer.b
            // The completer's a, b and c are cleared only when cancel actually took effect; if the
            // future was already settled they stay set.
            if (future != null && future.d.cancel(true)) {
              completer.a = null
              completer.b = null
              completer.c = null
            }
          } else {
            completer.d = true
            val future: n_2? = completer.b
            if (future != null && future.d.setException(error)) {
              completer.a = null
              completer.b = null
              completer.c = null
            }
          }
        } else {
          // A null cause means the job finished; a still-active state S_2 or a failed state o_2
          // throws instead of completing the completer.
          val state = (second as A_2).x()

          if (state is S_2 ) throw IllegalStateException("This job has not completed yet")
          if (state is o_2 ) throw state.a

          completer.a( x_2.q(state) )
        }
        return Unit

      }

      1 -> {
        (first as c_2).f.removeCallbacks((second as A.k_2))
        return Unit
      }

      else -> {

        val error = cause as Throwable?
        (first as F5.o_2).invoke(error)
        val actor = second as h_2
        (actor.f as J5.b_2).h(false, error)
        // delivered is non-null only when the pass found an element, so the drain repeats until a
        // pass yields nothing.
        var delivered: Unit?
        // Hand every element still queued in the channel to the undelivered-element handler.
        do {
          val channel = actor.f as J5.b_2
          val receivers: AtomicLongFieldUpdater<J5.b_2> = J5.b_2.g
          val receiveIndex = receivers.get(channel)
          val senders: AtomicLongFieldUpdater<J5.b_2> = J5.b_2.f
          val sendIndex = senders.get(channel)
          var element: Any?
          if (channel.r(sendIndex, true)) {
            element = g_2(channel.m())
          } else {
            element = i.a_3
            // A receive is tried only while the receive counter is behind the masked send counter.
            if (receiveIndex < (sendIndex and 0xfffffffffffffffL)) {
              val waiter: m_2 = d_2.k
              var segment = J5.b_2.p.get(channel) as J5.j_2
              while (true) {
                if (channel.r(senders.get(channel), true)) {
                  element = g_2(channel.m())
                  break
                }
                // The slot sits in segment index / segmentSize at position index % segmentSize;
                // with a size of 32, index 70 is segment 2, position 6.
                val index = receivers.getAndIncrement(channel)
                val segmentSize = d_2.b
                val segmentId = index / segmentSize
                val position = (index % segmentSize).toInt()
                val current: J5.j_2
                if (segment.f != segmentId) {
                  // A null from l means no segment is available; the loop retries with a fresh
                  // index.
                  current = channel.l(segmentId, segment) ?: continue
                } else {
                  current = segment
                }
                val outcome = channel.A(current, position, index, waiter)
                if (outcome === d_2.m) {
                  val waiterNode = (waiter as Any?) as? q0_2
                  waiterNode?.a(current, position)
                  channel.C(index)
                  current.h()
                  break
                }
                // d_2.o means an empty slot, so the loop takes the next index; any result other
                // than m, n or o is the received element.
                if (outcome !== d_2.o) {
                  if (outcome === d_2.n) {
                    throw IllegalStateException("unexpected")
                  }
                  current.a()
                  element = outcome
                  break
                }
                if (index < channel.p()) {
                  current.a()
                }
                segment = current
              }
            }
          }
          // A J5.h_2 value counts as no element, which ends the drain.
          if (element is J5.h_2) {
            element = null
          }
          delivered = null
          if (element != null) {
            U.o_2.c.invoke(element, error)
            delivered = Unit
          }
        } while (delivered != null)
        return Unit
      }
    }
  }
  
}
