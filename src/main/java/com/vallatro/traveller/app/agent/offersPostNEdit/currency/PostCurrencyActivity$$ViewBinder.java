/*
 * Connects each currency icon and its caption in the post-currency layout to the matching fields
 * of PostCurrencyActivity, and later clears them again. ButterKnife.bind on the activity runs
 * bind, which looks up twelve ImageView ids and twelve TextView ids in the source and stores each
 * view in the target. ButterKnife.unbind runs unbind, which sets the same twenty-four fields back
 * to null. The activity must set its content view before binding, because every lookup here is
 * required and fails if its id is absent.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.currency;

import android.view.View;

import com.vallatro.traveller.R;

/**
 * T accepts PostCurrencyActivity or any subclass of it. The fields written below are assigned
 * directly, so they must stay non-private in that class, which lives in this same package.
 */
public class PostCurrencyActivity$$ViewBinder<T extends com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. First, findRequiredView searches source for the id; in ButterKnife
   * it throws with the quoted field description in the message when the id is missing. Then
   * castView casts the found view to the field's declared type, failing with the same description
   * if the view is of another class.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, and only the assignment to the target field keeps
    // each result. If a lookup fails, binding stops at that pair: fields earlier in the list are
    // already set and later ones stay untouched.
    view = finder.findRequiredView(source, R.id.currency_exchange_usd, "field 'currencyExchangeUsd'");
    // castView's return type is inferred from the field it is assigned to. ImageView fields
    // therefore receive an ImageView and TextView fields a TextView, with no explicit cast written
    // here.
    target.currencyExchangeUsd = finder.castView(view, R.id.currency_exchange_usd, "field 'currencyExchangeUsd'");
    view = finder.findRequiredView(source, R.id.currency_exchange_usd_textview, "field 'currencyExchangeUsdTextview'");
    target.currencyExchangeUsdTextview = finder.castView(view, R.id.currency_exchange_usd_textview, "field 'currencyExchangeUsdTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_eur, "field 'currencyExchangeEur'");
    target.currencyExchangeEur = finder.castView(view, R.id.currency_exchange_eur, "field 'currencyExchangeEur'");
    view = finder.findRequiredView(source, R.id.currency_exchange_eur_textview, "field 'currencyExchangeEurTextview'");
    target.currencyExchangeEurTextview = finder.castView(view, R.id.currency_exchange_eur_textview, "field 'currencyExchangeEurTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_gbr, "field 'currencyExchangeGbr'");
    target.currencyExchangeGbr = finder.castView(view, R.id.currency_exchange_gbr, "field 'currencyExchangeGbr'");
    view = finder.findRequiredView(source, R.id.currency_exchange_gbr_textview, "field 'currencyExchangeGbrTextview'");
    target.currencyExchangeGbrTextview = finder.castView(view, R.id.currency_exchange_gbr_textview, "field 'currencyExchangeGbrTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_aud, "field 'currencyExchangeAud'");
    target.currencyExchangeAud = finder.castView(view, R.id.currency_exchange_aud, "field 'currencyExchangeAud'");
    view = finder.findRequiredView(source, R.id.currency_exchange_aud_textview, "field 'currencyExchangeAudTextview'");
    target.currencyExchangeAudTextview = finder.castView(view, R.id.currency_exchange_aud_textview, "field 'currencyExchangeAudTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_cda, "field 'currencyExchangeCda'");
    target.currencyExchangeCda = finder.castView(view, R.id.currency_exchange_cda, "field 'currencyExchangeCda'");
    view = finder.findRequiredView(source, R.id.currency_exchange_cda_textview, "field 'currencyExchangeCdaTextview'");
    target.currencyExchangeCdaTextview = finder.castView(view, R.id.currency_exchange_cda_textview, "field 'currencyExchangeCdaTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_yen, "field 'currencyExchangeYen'");
    target.currencyExchangeYen = finder.castView(view, R.id.currency_exchange_yen, "field 'currencyExchangeYen'");
    view = finder.findRequiredView(source, R.id.currency_exchange_yen_textview, "field 'currencyExchangeYenTextview'");
    target.currencyExchangeYenTextview = finder.castView(view, R.id.currency_exchange_yen_textview, "field 'currencyExchangeYenTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_myr, "field 'currencyExchangeMyr'");
    target.currencyExchangeMyr = finder.castView(view, R.id.currency_exchange_myr, "field 'currencyExchangeMyr'");
    view = finder.findRequiredView(source, R.id.currency_exchange_myr_textview, "field 'currencyExchangeMyrTextview'");
    target.currencyExchangeMyrTextview = finder.castView(view, R.id.currency_exchange_myr_textview, "field 'currencyExchangeMyrTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_sgd, "field 'currencyExchangeSgd'");
    target.currencyExchangeSgd = finder.castView(view, R.id.currency_exchange_sgd, "field 'currencyExchangeSgd'");
    view = finder.findRequiredView(source, R.id.currency_exchange_sgd_textview, "field 'currencyExchangeSgdTextview'");
    target.currencyExchangeSgdTextview = finder.castView(view, R.id.currency_exchange_sgd_textview, "field 'currencyExchangeSgdTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_chf, "field 'currencyExchangeChf'");
    target.currencyExchangeChf = finder.castView(view, R.id.currency_exchange_chf, "field 'currencyExchangeChf'");
    view = finder.findRequiredView(source, R.id.currency_exchange_chf_textview, "field 'currencyExchangeChfTextview'");
    target.currencyExchangeChfTextview = finder.castView(view, R.id.currency_exchange_chf_textview, "field 'currencyExchangeChfTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_thb, "field 'currencyExchangeThb'");
    target.currencyExchangeThb = finder.castView(view, R.id.currency_exchange_thb, "field 'currencyExchangeThb'");
    view = finder.findRequiredView(source, R.id.currency_exchange_thb_textview, "field 'currencyExchangeThbTextview'");
    target.currencyExchangeThbTextview = finder.castView(view, R.id.currency_exchange_thb_textview, "field 'currencyExchangeThbTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_nzd, "field 'currencyExchangeNzd'");
    target.currencyExchangeNzd = finder.castView(view, R.id.currency_exchange_nzd, "field 'currencyExchangeNzd'");
    view = finder.findRequiredView(source, R.id.currency_exchange_nzd_textview, "field 'currencyExchangeNzdTextview'");
    target.currencyExchangeNzdTextview = finder.castView(view, R.id.currency_exchange_nzd_textview, "field 'currencyExchangeNzdTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_uae, "field 'currencyExchangeUae'");
    target.currencyExchangeUae = finder.castView(view, R.id.currency_exchange_uae, "field 'currencyExchangeUae'");
    view = finder.findRequiredView(source, R.id.currency_exchange_uae_textview, "field 'currencyExchangeUaeTextview'");
    target.currencyExchangeUaeTextview = finder.castView(view, R.id.currency_exchange_uae_textview, "field 'currencyExchangeUaeTextview'");
  }

  /**
   * Clears exactly the twenty-four fields that bind set, so the activity keeps no references to
   * these views after unbinding. Any code that reads these fields afterwards gets null.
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
