/*
 * Defines the contract for the translation screen. The view side exposes the click handlers that
 * the binding class calls, plus callbacks the presenter uses to hand back results. The presenter
 * side exposes the two repository calls.
 */
package com.lordazo.subway.view.activity.papago;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.PapagoDTO;

public interface PapagoContract {
    interface View extends BaseView {
        void onClickChangeLanguage();

        void onClickCloseResult();

        void onClickTranslate();

        /**
         * Receives the clicked button, because two speech buttons share this handler.
         */
        void onClickSpeech(android.view.View view);

        void onClickLanguage(android.view.View view);

        /**
         * Called by the presenter with the translation result once the request succeeds.
         */
        void completePapagoTrans(PapagoDTO papagoDTO);

        void changeHintText(String text);

        void changeArrowVisible();
    }

    interface Presenter extends BasePresenter {
        void callSendPapagoClickAPI(String genre);

        /**
         * text is the text to translate. sourceLangCd and targetLangCd go to the repository
         * unchanged.
         */
        void callPapagoTransAPI(String sourceLangCd, String targetLangCd, String text);
    }
}
