/*
 * On deserialization, readResolve replaces the object that was read with whatever
 * SalesTopComponent.findInstance returns.
 */
package com.as.client.asui.common;

import java.io.Serializable;

final class SerializedInstanceResolver implements Serializable {
   public final Object readResolve() {
      return SalesTopComponent.findInstance();
   }
}
