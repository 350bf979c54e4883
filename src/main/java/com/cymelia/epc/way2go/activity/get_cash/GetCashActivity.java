/*
 * Shows a fixed list of cash-access locator websites and opens the tapped one in an external
 * browser. onCreate binds the views and builds the GetCashModel list. It hands the list to an
 * ItemAdapter with this activity as the ItemClickListener, so row taps arrive in onItemClick.
 * onItemClick starts an ACTION_VIEW intent for the row's URL, records it in currentUrl, then logs
 * the host to analytics. extractDomain is a static regex helper that works on any URL string,
 * apart from the list.
 */
package com.cymelia.epc.way2go.activity.get_cash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.GetCashModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.Analytics;
import app.transactions.ItemAdapter;
import app.transactions.ItemClickListener;

public class GetCashActivity extends BaseActivity implements ItemClickListener{
    @BindView(R.id.get_cash_recyclerView)
    RecyclerView recyclerView;
    public static final Pattern URL_PATTERN = Pattern.compile("(?:https?://)?(?:www\\.)?(.+\\.)(com|au\\.uk|co\\.in|be|in|uk|org\\.in|org|net|edu|gov|mil|html)");
    public String currentUrl;
    /**
     * @brief Extract domain from url
     * @param urlS( Url of website ) ,extracts domain from url like "google.com" etc
     * @return domain name, or null if none is found
     */
    public static String extractDomain(String urlS) {

        if (urlS == null) {
            return null;
        }

        // Trimming keeps leading spaces out of group 1, since the .+ part would otherwise take
        // them in.
        urlS = urlS.trim();

        Matcher matcher = URL_PATTERN.matcher(urlS);
        if (matcher.find()) {
            // The pattern has exactly two capturing groups, so this check passes whenever find
            // succeeds; a string with no match falls through to null.
            int groupCount = matcher.groupCount();
            if (groupCount == 2) {
                return matcher.group(1) + matcher.group(2);
            }
        }

        return null;
    }

    @Override
    public final void onItemClick(int pos, Object obj) {
        // The adapter is built from a list of GetCashModel in onCreate, which is what this cast
        // relies on.
        GetCashModel getCashModel = (GetCashModel) obj;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getCashModel.getUrl()));
            startActivity(intent);
            // currentUrl changes only after startActivity returns without throwing, so a failed
            // launch keeps the old value and skips the analytics step.
            currentUrl=getCashModel.getUrl();
        } catch (ActivityNotFoundException noBrowserFound) {
            messageHelper.showMessage(getString(R.string.error_browser_not_found));
            return;
        } catch (Exception e) {
            return;
        }
        try {
            String host = Uri.parse(currentUrl).getHost();
            Analytics.logUrlOpened(this, "www."+(host.startsWith("www.") ? host.substring(4) : host));
        }catch (Exception e){
            // analytics failures are ignored
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_get_cash);
        ButterKnife.bind(this);
        ((EpcContainer) getApplication()).appComponent.inject(this);
        setupDrawerToggle();
        showTitle(getString(R.string.login_getCash_label));
        ((EpcContainer) getApplication()).appComponent.inject(this);
        checkMenuItem(R.id.get_cash_menu_item);
        // Entries are hard-coded; each pairs a display name with the URL that onItemClick opens.
        ArrayList<GetCashModel> list = new ArrayList<>();
        list.add(new GetCashModel("Alliance One", "https://www.allianceone.coop/a1atm/find"));
        list.add(new GetCashModel("Allpoint", "https://www.allpointnetwork.com/locator.aspx"));
        list.add(new GetCashModel("Comerica Bank", "https://campaign.comerica.com/local?utm_source=comerica-com&amp;ct=1"));
        list.add(new GetCashModel("Friendship State Bank", "https://www.friendshipstatebank.com/about-friendship/hours-and-locations"));
        list.add(new GetCashModel("MasterCard", "https://www.mastercard.us/cardholder-services/atm-locator.html"));
        list.add(new GetCashModel("MoneyPass", "https://www.moneypass.com/atm-locator.html"));
        ItemAdapter mAdapter = new ItemAdapter(list, R.layout.general_row_layout, this);
        recyclerView.setAdapter(mAdapter);
        Analytics.logScreen(this, R.string.screen_get_cash
        );
    }
}
