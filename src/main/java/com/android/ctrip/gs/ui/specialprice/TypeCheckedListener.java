package com.android.ctrip.gs.ui.specialprice;

import android.widget.CompoundButton;

/**
 * A ticked type box adds its type (the box's tag) to the subscription, an unticked one removes it.
 */
class TypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final GSSpecialPriceSubFragment fragment;

	TypeCheckedListener(GSSpecialPriceSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean checked) {
		Long type = Long.valueOf(box.getTag().toString());
		fragment.selectedTypes.remove(type);
		if (checked) {
			fragment.selectedTypes.add(type);
		}
	}
}
