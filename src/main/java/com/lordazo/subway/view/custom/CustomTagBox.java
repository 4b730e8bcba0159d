/*
 * Builds one removable tag chip whose text box fetches tag suggestions from the server as the user
 * types. init inflates the layout, attaches the suggestion adapter, the text watcher, the delete
 * button and an emoji filter, then seeds the box with tagText. Each non-empty edit after that
 * sends a request, and the reply refills the adapter and opens or closes the dropdown; isFirst
 * keeps the seeding setText from querying.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordazo.subway.R;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.ForceAutoComplete;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomTagBox extends LinearLayout {

    public AutoCompleteTextView autoCompleteTagView;
    String tagText;
    private ForceAutoComplete tagAdapter;
    /**
     * Stays true through the seed setText in init and is false afterwards.
     */
    private boolean isFirst = true;
    private ArrayList<String> autoCompleteItems = new ArrayList<>();
    private Context context;

    /**
     * Returning "" drops the whole inserted chunk if any char is a surrogate half, which most
     * emoji are made of, so pasting "ab" followed by an emoji inserts nothing; returning null
     * keeps the input as typed.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }

    };

    public CustomTagBox(Context context, String tagText) {
        super(context);
        this.context = context;
        this.tagText = tagText;
        init();

    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLayout = mInflater.inflate(R.layout.my_record_tag, this, true);

        autoCompleteTagView = (AutoCompleteTextView) mLayout.findViewById(R.id.tag);
        tagAdapter = new ForceAutoComplete(context, R.layout.force_auto_complete, autoCompleteItems);
        autoCompleteTagView.setAdapter(tagAdapter);

        autoCompleteTagView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                final String typedText = s.toString();
                if (TextUtils.isEmpty(typedText)) {
                    autoCompleteTagView.dismissDropDown();
                } else {
                    // The first non-empty change skips the server query; normally that is
                    // setText(tagText) in init. If tagText is empty, no keystroke is skipped.
                    if (!isFirst) {
                        // Sends the language code, the typed text and "01"; the reply body is
                        // parsed as JSON text.
                        RetrofitClient.get().getAutoCompleteTag(Utils.getLangCode(), typedText, "01").enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                try {
                                    JSONObject jsonRootObject = new JSONObject(response.body());
                                    // Expected shape is body.list[].text; a missing body makes
                                    // jBody null, and the resulting exception is caught below,
                                    // closing the dropdown.
                                    JSONObject jBody = jsonRootObject.optJSONObject("body");
                                    JSONArray jArray = jBody.getJSONArray("list");

                                    // Cleared first so only the latest reply's suggestions remain.
                                    tagAdapter.clear();

                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject object = jArray.optJSONObject(i);
                                        // A suggestion equal to the typed text is skipped, so
                                        // typing "abc" never offers "abc".
                                        if (!typedText.equals(object.get("text"))) {
                                            tagAdapter.add((String) object.get("text"));
                                        }
                                    }

                                    // Results with an open popup dismiss and reopen it to redraw;
                                    // no results close an open popup; results with a closed popup
                                    // open it; no results with a closed popup change nothing. The
                                    // tests use the reply's length, not the adapter's.
                                    if (jArray.length() > 0 && autoCompleteTagView.isPopupShowing()) {
                                        autoCompleteTagView.dismissDropDown();
                                        autoCompleteTagView.showDropDown();
                                    } else if (jArray.length() == 0 && autoCompleteTagView.isPopupShowing()) {
                                        autoCompleteTagView.dismissDropDown();
                                    } else if (jArray.length() > 0 && !autoCompleteTagView.isPopupShowing()) {
                                        autoCompleteTagView.showDropDown();
                                    }

                                } catch (Exception e) {
                                    autoCompleteTagView.dismissDropDown();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                autoCompleteTagView.dismissDropDown();
                            }
                        });
                        // Set right after enqueue, before the reply arrives.
                        tagAdapter.setTagType(1);
                    }
                    isFirst = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Filters on every change, including the seed text from init.
                tagAdapter.getFilter().filter(text);
                if (TextUtils.isEmpty(text)) {
                    autoCompleteTagView.dismissDropDown();
                }
            }
        });

        Button btn = (Button) mLayout.findViewById(R.id.btn_tag_del);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the button's grandparent as the chip and its parent as the FlowLayout; a
                // different nesting throws ClassCastException.
                FlowLayout parent = (FlowLayout) v.getParent().getParent().getParent();
                parent.removeView((LinearLayout) v.getParent().getParent());
            }
        });

        autoCompleteTagView.setFilters(new InputFilter[]{EMOJI_FILTER});
        autoCompleteTagView.setText(tagText);
        // Must follow setText; set before it, the seed text would trigger a server query.
        isFirst = false;
    }
}
