package com.gartalix.plugin;

import android.accessibilityservice.AccessibilityService;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.burakeregar.easiestgenericrecycleradapter.base.GenericAdapterBuilder;
import com.burakeregar.easiestgenericrecycleradapter.base.GenericRecyclerAdapter;
import com.gartalix.plugin.encryption.EncryptionHelper;
import com.gartalix.plugin.event.AutofillClickEvent;
import com.gartalix.plugin.event.GroupHeaderClickEvent;
import com.gartalix.plugin.filter.SearchFilter;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.helper.SearchListGenerator;
import com.gartalix.plugin.helper.SupportedBrowserHelper;
import com.gartalix.plugin.model.GroupHeader;
import com.gartalix.plugin.model.Header;
import com.gartalix.plugin.model.Letter;
import com.gartalix.plugin.network.GartalixServiceImpl;
import com.gartalix.plugin.network.model.AccessKey;
import com.gartalix.plugin.network.model.GenerateRequest;
import com.gartalix.plugin.network.model.Group;
import com.gartalix.plugin.network.model.Service;
import com.gartalix.plugin.viewholder.GroupHeaderViewHolder;
import com.gartalix.plugin.viewholder.HeaderViewHolder;
import com.gartalix.plugin.viewholder.LetterViewHolder;
import com.gartalix.plugin.viewholder.ServiceNameViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
    The start of the plugin: Android starts it when the user turns it on in the accessibility settings.
    When a field of a page in a supported browser gets the focus, it shows the user's services over
    the page, and fills the access keys of the service that the user taps into the page's fields.
 */
public class AutofillAccessibilityService extends AccessibilityService {

    private static final String TAG = "GARTALIX";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Service> allServices = new ArrayList<>();

    private AccessibilityNodeInfo root;
    private View overlay;
    private GenericRecyclerAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        closeOverlay();
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            return;
        }
        AccessibilityNodeInfo field = event.getSource();
        AccessibilityNodeInfo window = field != null && field.isEditable() ? getRootInActiveWindow() : null;
        String url = window != null ? SupportedBrowserHelper.getUrl(window) : "";
        if (url.isEmpty()) {
            return;
        }
        root = window;
        enqueue(GartalixServiceImpl.getService().getServices(getAuthorization()),
                serviceResponse -> showServices(serviceResponse.getGroups(), url));
    }

    @Override
    public void onInterrupt() {
    }

    @Subscribe
    public void onGroupHeaderClick(GroupHeaderClickEvent event) {
        adapter.mObjectList = SearchListGenerator.updateVisibilityOfServices(
                event.getGroupHeader(), new ArrayList<>(adapter.mObjectList), allServices);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAutofillClick(AutofillClickEvent event) {
        GenerateRequest generateRequest = new GenerateRequest(
                getPreferences().getString("shape", null), event.getService().getId());
        enqueue(GartalixServiceImpl.getService().generate(getAuthorization(), EncryptionHelper.encryptRequest(generateRequest)),
                encryptedResponse -> fill(EncryptionHelper.decryptResponse(encryptedResponse).getAccessKey()));
    }

    /*
     * The Gartalix app keeps the signed-in user's token and shape
     * */
    private SharedPreferences getPreferences() {
        return getSharedPreferences("gartalix", MODE_PRIVATE);
    }

    private String getAuthorization() {
        return "Bearer " + getPreferences().getString("token", "");
    }

    /*
     * Hands the body of a successful answer to the main thread
     * */
    private <T> void enqueue(Call<T> call, Consumer<T> onSuccess) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    mainHandler.post(() -> onSuccess.accept(response.body()));
                } else {
                    Log.e(TAG, "The API refused " + call.request().url() + ": " + response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e(TAG, "The API could not be reached", t);
            }
        });
    }

    private void showServices(List<Group> groups, String url) {
        closeOverlay();
        allServices.clear();
        for (Group group : groups) {
            allServices.addAll(group.getServiceList());
        }

        overlay = LayoutInflater.from(this).inflate(ResourceHelper.getLayout(this, "autofill_overlay"), null);
        adapter = new GenericAdapterBuilder()
                .addModel(ResourceHelper.getLayout(this, "header_item"), HeaderViewHolder.class, Header.class)
                .addModel(ResourceHelper.getLayout(this, "group_header_item"), GroupHeaderViewHolder.class, GroupHeader.class)
                .addModel(ResourceHelper.getLayout(this, "letter_item"), LetterViewHolder.class, Letter.class)
                .addModel(ResourceHelper.getLayout(this, "service_name_item"), ServiceNameViewHolder.class, Service.class)
                .execute();
        adapter.setList(SearchListGenerator.generate(allServices, url, false));
        RecyclerView recyclerView = ResourceHelper.findChildrenByClass((ViewGroup) overlay, RecyclerView.class).iterator().next();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        SearchFilter searchFilter = new SearchFilter(adapter);
        searchFilter.setOriginalGroupList(groups);
        EditText search = ResourceHelper.findChildrenByClass((ViewGroup) overlay, EditText.class).iterator().next();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchFilter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        getWindowManager().addView(overlay, params);
    }

    private void closeOverlay() {
        if (overlay != null) {
            getWindowManager().removeView(overlay);
            overlay = null;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    /*
     * The key named "password" goes into the password field, the others into the other fields in order
     * */
    private void fill(List<AccessKey> accessKeys) {
        List<AccessibilityNodeInfo> passwordFields = new ArrayList<>();
        List<AccessibilityNodeInfo> otherFields = new ArrayList<>();
        findPageFields(root, passwordFields, otherFields);
        for (AccessKey accessKey : accessKeys) {
            List<AccessibilityNodeInfo> fields = "password".equals(accessKey.getField_name()) ? passwordFields : otherFields;
            if (!fields.isEmpty()) {
                Bundle arguments = new Bundle();
                arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, accessKey.getAccess_key());
                fields.remove(0).performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
            }
        }
        closeOverlay();
    }

    /*
     * The page's editable fields: the browser's own views, such as its address bar, are left out
     * */
    private void findPageFields(AccessibilityNodeInfo node, List<AccessibilityNodeInfo> passwordFields, List<AccessibilityNodeInfo> otherFields) {
        String viewId = node.getViewIdResourceName();
        if (node.isEditable() && (viewId == null || !viewId.startsWith(root.getPackageName() + ":id/"))) {
            (node.isPassword() ? passwordFields : otherFields).add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            findPageFields(node.getChild(i), passwordFields, otherFields);
        }
    }
}
