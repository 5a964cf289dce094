/*
 * Holds one static LazyValue built on a ValueProvider of kind 4, created once when the class
 * loads.
 */
package app.player;

import base.LazyValue;
import providers.ValueProvider;

public abstract class CoroutineDispatcherHolder {
   public static final LazyValue dispatcher;

   static {
      ValueProvider provider = new ValueProvider(4);
      dispatcher = new LazyValue(provider);
   }
}
