/*
 * Four constants naming the item kinds of the challenge detail view.
 */
package com.android.ctrip.gs.ui.challenge.util;

public enum GSChallengeDetailViewType {
	CHALLENG_NAME, CHALLENG_DESCRIPTION, CHALLENG_COUNT, CHALLENG_COMMENT;
}
