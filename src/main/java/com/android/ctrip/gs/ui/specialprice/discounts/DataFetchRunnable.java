/*
 * Worker step of GSDiscountsUIShowing. It rebuilds the shared entities list from bargainGoods,
 * copying eight fields per item. It then messages the UI handler, whose UiHandlerCallback
 * refreshes the adapter under the same lock.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import gs.business.model.api.model.BargainGoodsList_;

/**
 * Off the UI thread: turns the bargains into grid entities, then asks the UI handler to bind them.
 */
class DataFetchRunnable implements Runnable {

    private final GSDiscountsUIShowing showing;

    DataFetchRunnable(GSDiscountsUIShowing showing) {
        this.showing = showing;
    }

    @Override
    public void run() {
        // UiHandlerCallback holds this same lock while refreshing, so the grid never reads a list
        // that is only half rebuilt.
        synchronized (showing.entities) {
            // Clearing first makes the list hold exactly the current bargains rather than adding
            // them to earlier ones.
            showing.entities.clear();
            for (BargainGoodsList_ item : showing.bargainGoods) {
                GSDiscountsItemEntity entity = new GSDiscountsItemEntity();
                entity.bargainGoodsId = item.BargainGoodsId;
                entity.bargainPrice = item.BargainPrice;
                entity.bargainType = item.BargainType;
                entity.bargainTypeName = item.BargainTypeName;
                entity.coverImageUrl = item.CoverImageUrl;
                entity.discount = item.Discount;
                entity.price = item.Price;
                entity.title = item.Title;
                showing.entities.add(entity);
            }
        }
        // Sent after the lock is released; UiHandlerCallback reacts to any message the same way.
        showing.handler.sendEmptyMessage(0);
    }
}
