/*
 * Declares two consecutive int constants, 2131034112 and 2131034113, with no behaviour.
 */
package com.htc.lib1.masthead;

public final class R$interpolator {
	public static final int decelerate_cubic = 2131034112;
	public static final int decelerate_quint = 2131034113;
}
