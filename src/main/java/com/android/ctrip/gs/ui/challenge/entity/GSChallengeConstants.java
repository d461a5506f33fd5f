/*
 * Holds one mutable global flag, enabled, which starts true.
 */
package com.android.ctrip.gs.ui.challenge.entity;

public class GSChallengeConstants {

	public static boolean enabled = true;

	public GSChallengeConstants() {

	}

}
