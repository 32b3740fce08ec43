/*
 * Subclasses MeizuPushReceiver without overrides, so all behavior comes from that base class.
 */
package com.solrino.usedcar;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
