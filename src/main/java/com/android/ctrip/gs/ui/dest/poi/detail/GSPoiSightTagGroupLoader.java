/*
 * Builds the ticket block of a sight point-of-interest detail page from a SightDetailAggregate.
 * createView inflates the shared tag layout, stores the wrapper views and calls fillTickets.
 * fillTickets first adds the plain admission-ticket row through addTicketItem. If there are
 * activity tickets, it then adds one activity row that summarizes them all, followed by a DIY tour
 * row when the tour flag is set. If there are no activity tickets, it adds only the tour row, and
 * only when the flag is set. ticketWrapper becomes visible whenever a row is added. Rows always
 * appear in the order plain ticket, activity, tour.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.model.api.model.ActivityTicketInfoList_;
import gs.business.model.api.model.SightDetailAggregate;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;

public class GSPoiSightTagGroupLoader {
    final LayoutInflater inflater = (LayoutInflater) GSApplication
            .getInstance().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    Fragment fragment;
    SightDetailAggregate detail;
    LinearLayout groupWrapper, preferentialWrapper, ticketWrapper, tourWrapper;

    public GSPoiSightTagGroupLoader(Fragment fragment, SightDetailAggregate detail) {
        super();
        this.fragment = fragment;
        this.detail = detail;
    }

    public View createView() {
        View root = inflater.inflate(R.layout.gs_poi_tag_total, null);
        preferentialWrapper = (LinearLayout) root.findViewById(R.id.lt_wrapper_preferential);
        groupWrapper = (LinearLayout) root.findViewById(R.id.lt_wrapper_group);
        ticketWrapper = (LinearLayout) root.findViewById(R.id.lt_wrapper_ticket);
        // fillTickets and addTicketItem read ticketWrapper, so the wrappers must be looked up
        // first.
        fillTickets();
        return root;
    }

    public void fillTickets() {
        // The plain ticket row is added before anything else, so it is the first row whenever it
        // is present.
        addTicketItem();
        LinearLayout ticketRoot = (LinearLayout) ticketWrapper.findViewById(R.id.lt_ticket);
        // With no activity tickets, the wrapper becomes visible only through the tour row here or
        // through the plain ticket row added above.
        if (detail.ActivityTicketInfoList.isEmpty()) {
            if (detail.SightHotelInfo.IsDiytour) {
                ticketWrapper.setVisibility(View.VISIBLE);
                addTourItem(ticketRoot);
            }
        } else {
            ticketWrapper.setVisibility(View.VISIBLE);
            ActivityTicketInfoList_ firstTicket = detail.ActivityTicketInfoList.get(0);
            ArrayList<GSTicketItemModel> tickets = new ArrayList<GSTicketItemModel>();
            for (ActivityTicketInfoList_ item : detail.ActivityTicketInfoList) {
                GSTicketItemModel model = new GSTicketItemModel();
                model.name = item.TicketName;
                // The price is copied as text by string concatenation; GSPoiTicketItemFragment
                // later parses it back with Double.parseDouble.
                model.price = item.TicketPrice + "";
                model.id = item.TicketId;
                tickets.add(model);
            }
            // only the first ticket is shown; the click opens the full list
            View ticket = createActivityTicketView(firstTicket);
            // The listener gets the models for every activity ticket, not just the first one that
            // is displayed.
            ticket.setOnClickListener(new SightTicketListClickListener(this, tickets));
            ticketRoot.addView(ticket);
            // The tour row always comes after the activity row.
            if (detail.SightHotelInfo.IsDiytour) {
                addTourItem(ticketRoot);
            }
        }
    }

    /**
     * Uses the formatter with the "起" suffix, so a zero SightHotelPrice leaves the price view
     * empty.
     */
    private void addTourItem(LinearLayout ticketRoot) {
        View ticket = inflater.inflate(R.layout.gs_poi_tag_ticket_layout, null);
        TextView tag = (TextView) ticket.findViewById(R.id.gs_poi_tv_tag);
        tag.setText("景酒");
        TextView content = (TextView) ticket.findViewById(R.id.gs_poi_tv_content);
        content.setText("预定自助套餐(景点+酒店)");
        TextView price = (TextView) ticket.findViewById(R.id.tv_price_right);
        price.setText(formatPriceSpan(detail.SightHotelInfo.SightHotelPrice));
        ticket.setOnClickListener(new SightScenicBookingClickListener(this));
        ticketRoot.addView(ticket);
    }

    public void addTicketItem() {
        LinearLayout ticketRoot = (LinearLayout) ticketWrapper.findViewById(R.id.lt_ticket);
        // The row appears when the price is nonzero or the name is non-empty. A named ticket with
        // a zero price therefore shows its name with an empty price span.
        if (detail.TicketInfo.TicketPrice != 0 || !GSStringHelper.isEmpty(detail.TicketInfo.TicketName)) {
            ticketWrapper.setVisibility(View.VISIBLE);
            View ticket = ((LayoutInflater) GSApplication.getInstance().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gs_poi_tag_ticket_layout, null);
            TextView tag = (TextView) ticket.findViewById(R.id.gs_poi_tv_tag);
            tag.setText("票");
            TextView content = (TextView) ticket.findViewById(R.id.gs_poi_tv_content);
            content.setText(detail.TicketInfo.TicketName);
            TextView price = (TextView) ticket.findViewById(R.id.tv_price_right);
            price.setText(formatPlainPriceSpan(detail.TicketInfo.TicketPrice));
            ticket.setOnClickListener(new SightTicketBookingClickListener(this));
            ticketRoot.addView(ticket);
        }
    }

    private View createActivityTicketView(ActivityTicketInfoList_ ticket) {
        View item = ((LayoutInflater) GSApplication.getInstance().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gs_poi_tag_ticket_layout, null);
        TextView tag = (TextView) item.findViewById(R.id.gs_poi_tv_tag);
        tag.setText("玩乐");
        TextView content = (TextView) item.findViewById(R.id.gs_poi_tv_content);
        content.setText(ticket.TicketName);
        TextView price = (TextView) item.findViewById(R.id.tv_price_right);
        price.setText(formatPriceSpan(ticket.TicketPrice));
        return item;
    }

    /**
     * Builds the currency symbol, the rounded integer and "起", with separate spans for the symbol,
     * the number and the final character. For 99.6, Math.round gives 100, and the number span runs
     * from currency.length() to number.length(). A zero value returns an empty builder.
     */
    private SpannableStringBuilder formatPriceSpan(double val) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (val != 0) {
            String currency = GSStringHelper.normalizeCurrency("RMB");
            String number = currency + (int) Math.round(val);
            ssb.append(number + "起");
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_16_ff7b6c_normal), 0, currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_17_ff7b6c), currency.length(), number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Works like formatPriceSpan but without the "起" suffix, so the number span runs to the end of
     * the builder.
     */
    private SpannableStringBuilder formatPlainPriceSpan(double val) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (val != 0) {
            String currency = GSStringHelper.normalizeCurrency("RMB");
            String number = currency + (int) Math.round(val);
            ssb.append(number);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_16_ff7b6c_normal), 0, currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_17_ff7b6c), currency.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
}
