/*
 * Shows a text passed in through the fragment's arguments in an editable box, lets the user wrap
 * it in a decorative style picked from a dialog list, and then copy or share the result.
 * onCreateView wires everything: it starts loading a full-screen ad and a banner ad, fills the
 * box, and attaches click listeners that read the box's current text at the moment of the click.
 * The style dialog builds templates around a placeholder string and puts the box text into the
 * chosen one. The copy, WhatsApp and share buttons each call displayInterstitial first and then
 * act on the box content, with shareText building the send intent.
 */
package com.altevia.nokat3.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.altevia.nokat3.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class fragment_zakrafah extends Fragment {
    /**
     * Starts as the argument text and is overwritten with the box contents each time the style
     * dialog opens; the list's item click reads it to fill the chosen template.
     */
    String boxTxt;
    /**
     * Style templates reused across dialog openings; they are cleared and rebuilt on every open,
     * so repeated opens never stack duplicate entries.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * Created in onCreateView, so displayInterstitial and the button handlers that call it rely on
     * the view having been created first.
     */
    private InterstitialAd interstitial;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_zakrafa, container, false);


        //Full Ads
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.FullAds));
        // The full-screen ad starts loading here so it may already be ready when the user presses
        // a button for the first time.
        interstitial.loadAd(new AdRequest.Builder().build());


        // The fragment must be created with an arguments bundle holding a "txt" string, because
        // the bundle is read without a null check.
        Bundle bundle = this.getArguments();
        boxTxt = bundle.getString("txt");

        final ImageView btn_edit = view.findViewById(R.id.btn_edit);
        final ImageView btn_copy = view.findViewById(R.id.btn_copy);
        final ImageView btn_whats = view.findViewById(R.id.btn_whats);
        final ImageView btn_share = view.findViewById(R.id.btn_share);

        final EditText ZakrafahTxt = view.findViewById(R.id.ZakrafahTxt);
        ZakrafahTxt.setText(boxTxt);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens, even though the box is editable.
        imm.hideSoftInputFromWindow(ZakrafahTxt.getWindowToken(), 0);
        ZakrafahTxt.setTextColor(Color.BLACK);


        //Banner Ads
        AdView mAdView = view.findViewById(R.id.adView);
        final LinearLayout adsPanel = view.findViewById(R.id.adsPanel);


        // Only a successful load changes the layout: it reveals adsPanel if it was GONE, and the
        // other callbacks just log.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("adsBanner", "Ad loaded.");
                if (adsPanel.getVisibility() == LinearLayout.GONE) {
                    adsPanel.setVisibility(LinearLayout.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("adsBanner", "Ad failed to load");
            }

            @Override
            public void onAdOpened() {
                Log.e("adsBanner", "Ad opened.");
            }

            @Override
            public void onAdClosed() {
                Log.e("adsBanner", "Ad closed.");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("adsBanner", "Ad left application.");
            }
        });

        mAdView.loadAd(new AdRequest.Builder().build());


        // Placeholder text shown in each style, later swapped for the user's text
        final String txt = getString(R.string.msg);

        btn_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Snapshot of the box taken when the dialog opens; this is the text put into the
                // template the user picks.
                boxTxt = ZakrafahTxt.getText().toString();
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_zakrafah);

                ListView listData = dialog.findViewById(R.id.listView);

                // Clearing first matters because the list is a field that outlives each dialog.
                data.clear();
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("\u2588\u2593\u2591\u2593\u2588\u0394\u2588\u2591\u2593\u2588 " + txt + " \u2588\u2593\u2591\u2588\u0394\u2588\u2593\u2591\u2593\u2588");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");
                data.add("" + txt + "");

                // Each row shows its template with the placeholder text, so the list works as a
                // preview of every style.
                ArrayAdapter<String> adpter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, data);
                listData.setAdapter(adpter);

                listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Every occurrence of the placeholder is replaced by the snapshot; for
                        // example, with placeholder P and box text "hi", a template "~P~" becomes
                        // "~hi~". An empty box leaves only the decoration.
                        String foramtedTxt = data.get(position).replace(txt, boxTxt);
                        ZakrafahTxt.setText(foramtedTxt);
                        dialog.dismiss();
                    }

                });
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        btn_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayInterstitial();
                // The box is read after the ad call, so the copied text is whatever the box holds
                // at the time of the click.
                String CopiedTxt = ZakrafahTxt.getText().toString();
                if (CopiedTxt.isEmpty()) {
                    Toast.makeText(getActivity(), "أدخل نص للزخرفة", Toast.LENGTH_SHORT).show();
                } else {

                    // Below Honeycomb only the older text-only clipboard service exists; newer
                    // versions store a ClipData with a plain-text label instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                        clipboard.setText(CopiedTxt);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", CopiedTxt);
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(getActivity(), "تم نسخ النص بنجاح", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();
                String CopiedTxt = ZakrafahTxt.getText().toString();
                if (CopiedTxt.isEmpty()) {
                    Toast.makeText(getActivity(), "النص فارغ", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-empty package name makes shareText send straight to WhatsApp instead
                    // of opening a chooser.
                    shareText(CopiedTxt, "com.whatsapp");
                    Toast.makeText(getActivity(), "btn_whats " + CopiedTxt, Toast.LENGTH_SHORT).show();

                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();
                String CopiedTxt = ZakrafahTxt.getText().toString();
                if (CopiedTxt.isEmpty()) {
                    Toast.makeText(getActivity(), "النص فارغ", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty package name makes shareText open the system chooser.
                    shareText(CopiedTxt, "");
                }
            }
        });
        return view;
    }

    /**
     * Builds a plain-text ACTION_SEND intent. An empty PackegName wraps it in a chooser; otherwise
     * the intent is bound to the WhatsApp package. Any exception from starting the activity, such
     * as no app handling it, is caught and printed, so the tap simply has no visible effect.
     */
    public void shareText(String text, String PackegName) {

        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);

            if (PackegName.isEmpty()) {
                getActivity().startActivity(Intent.createChooser(intent, "Share with :"));
            } else {
                intent.setPackage("com.whatsapp");
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareTextViaFacebook(String txt) {

        try {
            Intent shareIntent = new Intent();
            // Targets one activity class inside the Facebook app by name; if that class is not
            // installed, startActivity throws and the catch below absorbs it.
            shareIntent.setClassName("com.facebook.katana",
                    "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, txt);

            getActivity().startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the full-screen ad only if one has finished loading. Otherwise it returns without
     * waiting, and the caller's action goes ahead with no ad.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
            // The next ad is requested right after showing, so a later button press can show
            // another one once it loads.
            interstitial.loadAd(new AdRequest.Builder().build());
            Log.e("Ads 1 Display ", "Ads 1 Display");
        }
        Log.e("Ads 2 Display ", "Ads 2 Display");
    }

}
