/*
 * Forwards the translation screen's requests to a PapagoRepository and routes its callbacks back
 * to the view. onStartPresenter creates the repository and registers this object as its callback,
 * so it must run before either request method. Translation requests are tagged with code 1400, and
 * onSuccess uses that code to cast the result. The click-report call passes no code.
 */
package com.lordazo.subway.view.activity.papago;

import com.lordazo.subway.model.dto.PapagoDTO;
import com.lordazo.subway.model.repository.papago.PapagoRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class PapagoPresenter implements PapagoContract.Presenter, CommonNetworkCallback {

    private PapagoContract.View view;
    private PapagoRepository repository;

    public PapagoPresenter(PapagoContract.View view){
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is built from the view's context, so the view must be able to supply one
        // when the presenter starts.
        this.repository = new PapagoRepository(this.view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callSendPapagoClickAPI(String genre) {
        this.repository.callSendPapagoClickAPI(genre);
    }

    @Override
    public void callPapagoTransAPI(String sourceLangCd, String targetLangCd, String text) {
        // Code 1400 comes back with the result and tells onSuccess to treat it as a PapagoDTO.
        this.repository.callPapagoTransAPI(sourceLangCd, targetLangCd, text, 1400);
    }

    @Override
    public void onSuccess(Object result, int resultCode) {
        // Results with any code other than 1400 are ignored here.
        switch(resultCode){
            case 1400:
                PapagoDTO dto = (PapagoDTO)result;
                this.view.completePapagoTrans(dto);
                break;
        }
    }

    @Override
    public void onCancel(int resultCode) {

    }

    /**
     * Cancelled and failed requests produce no call to the view.
     */
    @Override
    public void onFailed(int resultCode) {

    }
}
