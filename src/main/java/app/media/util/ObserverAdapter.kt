/*
 * Adapts a ValueHandler into a LiveData Observer, passing each changed value straight to the
 * handler. Every kind behaves the same in all four methods, so kind changes nothing here. Equality
 * and hashing both go through the wrapped handler, so two adapters around the same handler count
 * as the same observer when one is removed or looked up.
 */
package app.media.util

import functions.ValueHandler

class ObserverAdapter(val kind: Int, val target: ValueHandler): androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

	override fun onChanged(p0: Any?) {
		when (kind) {
			0 -> { (target).invoke(p0) }
			1 -> { (target).invoke(p0) }
			2 -> { (target).invoke(p0) }
			3 -> { (target).invoke(p0) }
			4 -> { (target).invoke(p0) }
			5 -> { (target).invoke(p0) }
			else -> { (target).invoke(p0) }
		}
	}

	/**
	 * Equal to any Observer that is also a FunctionAdapter whose delegate equals target, whatever
	 * its kind. For example, adapters of kind 0 and kind 3 around the same handler compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		when (kind) {
			0 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			1 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			2 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			3 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			4 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			5 -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
			else -> { return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (target).equals(other.getFunctionDelegate()) }
		}
	}

	override fun getFunctionDelegate(): ValueHandler {
		when (kind) {
			0 -> { return (target) }
			1 -> { return (target) }
			2 -> { return (target) }
			3 -> { return (target) }
			4 -> { return (target) }
			5 -> { return (target) }
			else -> { return (target) }
		}
	}

	/**
	 * Hashes only the target, so equal adapters, which share a target, always get the same hash.
	 */
	override fun hashCode(): Int {
		when (kind) {
			0 -> { return (target).hashCode() }
			1 -> { return (target).hashCode() }
			2 -> { return (target).hashCode() }
			3 -> { return (target).hashCode() }
			4 -> { return (target).hashCode() }
			5 -> { return (target).hashCode() }
			else -> { return (target).hashCode() }
		}
	}
}
