package com.vallatro.traveller.app.agent.offersPostNEdit.currency;

import android.view.View;

import com.vallatro.traveller.R;

public class PostCurrencyActivity$$ViewBinder<T extends com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. If an id is absent from the layout, findRequiredView throws with the
   * quoted field description. castView checks that the found view has the field's type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view by id and then assigns it, cast to the declared field
    // type. The description string is used only in the error message.
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_usd, "field 'currencyExchangeUsd'");
    target.currencyExchangeUsd = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_usd, "field 'currencyExchangeUsd'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_usd_textview, "field 'currencyExchangeUsdTextview'");
    target.currencyExchangeUsdTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_usd_textview, "field 'currencyExchangeUsdTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_eur, "field 'currencyExchangeEur'");
    target.currencyExchangeEur = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_eur, "field 'currencyExchangeEur'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_eur_textview, "field 'currencyExchangeEurTextview'");
    target.currencyExchangeEurTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_eur_textview, "field 'currencyExchangeEurTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_gbr, "field 'currencyExchangeGbr'");
    target.currencyExchangeGbr = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_gbr, "field 'currencyExchangeGbr'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_gbr_textview, "field 'currencyExchangeGbrTextview'");
    target.currencyExchangeGbrTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_gbr_textview, "field 'currencyExchangeGbrTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_aud, "field 'currencyExchangeAud'");
    target.currencyExchangeAud = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_aud, "field 'currencyExchangeAud'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_aud_textview, "field 'currencyExchangeAudTextview'");
    target.currencyExchangeAudTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_aud_textview, "field 'currencyExchangeAudTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_cda, "field 'currencyExchangeCda'");
    target.currencyExchangeCda = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_cda, "field 'currencyExchangeCda'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_cda_textview, "field 'currencyExchangeCdaTextview'");
    target.currencyExchangeCdaTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_cda_textview, "field 'currencyExchangeCdaTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_yen, "field 'currencyExchangeYen'");
    target.currencyExchangeYen = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_yen, "field 'currencyExchangeYen'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_yen_textview, "field 'currencyExchangeYenTextview'");
    target.currencyExchangeYenTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_yen_textview, "field 'currencyExchangeYenTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_myr, "field 'currencyExchangeMyr'");
    target.currencyExchangeMyr = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_myr, "field 'currencyExchangeMyr'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_myr_textview, "field 'currencyExchangeMyrTextview'");
    target.currencyExchangeMyrTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_myr_textview, "field 'currencyExchangeMyrTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_sgd, "field 'currencyExchangeSgd'");
    target.currencyExchangeSgd = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_sgd, "field 'currencyExchangeSgd'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_sgd_textview, "field 'currencyExchangeSgdTextview'");
    target.currencyExchangeSgdTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_sgd_textview, "field 'currencyExchangeSgdTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_chf, "field 'currencyExchangeChf'");
    target.currencyExchangeChf = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_chf, "field 'currencyExchangeChf'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_chf_textview, "field 'currencyExchangeChfTextview'");
    target.currencyExchangeChfTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_chf_textview, "field 'currencyExchangeChfTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_thb, "field 'currencyExchangeThb'");
    target.currencyExchangeThb = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_thb, "field 'currencyExchangeThb'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_thb_textview, "field 'currencyExchangeThbTextview'");
    target.currencyExchangeThbTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_thb_textview, "field 'currencyExchangeThbTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_nzd, "field 'currencyExchangeNzd'");
    target.currencyExchangeNzd = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_nzd, "field 'currencyExchangeNzd'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_nzd_textview, "field 'currencyExchangeNzdTextview'");
    target.currencyExchangeNzdTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_nzd_textview, "field 'currencyExchangeNzdTextview'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_uae, "field 'currencyExchangeUae'");
    target.currencyExchangeUae = (android.widget.ImageView) finder.castView(view, R.id.currency_exchange_uae, "field 'currencyExchangeUae'");
    view = (View) finder.findRequiredView(source, R.id.currency_exchange_uae_textview, "field 'currencyExchangeUaeTextview'");
    target.currencyExchangeUaeTextview = (android.widget.TextView) finder.castView(view, R.id.currency_exchange_uae_textview, "field 'currencyExchangeUaeTextview'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy. It nulls all twenty-four fields
   * that bind set, the icon and label for each of the twelve currencies. Any later access to one
   * of them finds null.
   */
  @Override public void unbind(T target) {
    target.currencyExchangeUsd = null;
    target.currencyExchangeUsdTextview = null;
    target.currencyExchangeEur = null;
    target.currencyExchangeEurTextview = null;
    target.currencyExchangeGbr = null;
    target.currencyExchangeGbrTextview = null;
    target.currencyExchangeAud = null;
    target.currencyExchangeAudTextview = null;
    target.currencyExchangeCda = null;
    target.currencyExchangeCdaTextview = null;
    target.currencyExchangeYen = null;
    target.currencyExchangeYenTextview = null;
    target.currencyExchangeMyr = null;
    target.currencyExchangeMyrTextview = null;
    target.currencyExchangeSgd = null;
    target.currencyExchangeSgdTextview = null;
    target.currencyExchangeChf = null;
    target.currencyExchangeChfTextview = null;
    target.currencyExchangeThb = null;
    target.currencyExchangeThbTextview = null;
    target.currencyExchangeNzd = null;
    target.currencyExchangeNzdTextview = null;
    target.currencyExchangeUae = null;
    target.currencyExchangeUaeTextview = null;
  }
}
