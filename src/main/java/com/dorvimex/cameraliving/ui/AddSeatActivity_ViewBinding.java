/*
 * Connects an AddSeatActivity instance to the views of its inflated layout. The constructor looks
 * up each view by id and stores it in the matching field of the target. For nine clickable views
 * it also attaches a listener that forwards every click to target.onClick, and keeps those views
 * in private fields so unbind can detach the listeners later. The constructor must run once the
 * layout exists, and unbind may be called at most once afterwards; it nulls every target field and
 * listener so the activity and its views no longer reference each other.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.EditTextWithDel;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

public class AddSeatActivity_ViewBinding<T extends AddSeatActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * Clickable views kept only so unbind can remove their listeners; btnSaveView has no matching
     * field on the target.
     */
    private View layoutTypePhoneView;
    private View layoutTypeOfficialView;
    private View layoutTypeIpAddressView;
    private View btnCopyView;
    private View layoutScanView;
    private View rippleViewDeviceTypeView;
    private View rippleViewLivingPeopleView;
    private View imgQrcodeView;
    private View btnSaveView;

    /**
     * Must run on the main thread because it reads views and sets listeners. source is the root
     * searched for each id. A missing id or a view of the wrong class makes the lookup throw, with
     * the quoted field description in the message, so the layout ids and the activity's fields
     * must stay in step.
     */
    @UiThread
    public AddSeatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These first lookups only fill fields; views without a click handler need no extra
        // reference here.
        target.mainCardView = Utils.findRequiredViewAsType(source, R.id.main_cardview, "field 'mainCardView'", CardView.class);
        target.recyclerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'recyclerRefreshLayout'", RecyclerRefreshLayout.class);
        target.tvSeateName = Utils.findRequiredViewAsType(source, R.id.tv_seate_name, "field 'tvSeateName'", EditTextWithDel.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.toggleButtonDeviceType = Utils.findRequiredViewAsType(source, R.id.img_device_type, "field 'toggleButtonDeviceType'", ToggleButton.class);
        target.imgTypePhone = Utils.findRequiredViewAsType(source, R.id.img_type_phone, "field 'imgTypePhone'", ImageView.class);
        // Views with a click handler are first looked up as a plain View, so the same reference
        // can be cast into the field, remembered for unbind, and given the listener.
        View view = Utils.findRequiredView(source, R.id.layout_type_phone, "field 'layoutTypePhone' and method 'onClick'");
        target.layoutTypePhone = Utils.castView(view, R.id.layout_type_phone, "field 'layoutTypePhone'", RippleView.class);
        layoutTypePhoneView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // been handed on, so a quick double tap produces one onClick call. Every handler here
        // calls the same target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgTypeOfficial = Utils.findRequiredViewAsType(source, R.id.img_type_Official, "field 'imgTypeOfficial'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_type_Official, "field 'layoutTypeOfficial' and method 'onClick'");
        target.layoutTypeOfficial = Utils.castView(view, R.id.layout_type_Official, "field 'layoutTypeOfficial'", RippleView.class);
        layoutTypeOfficialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgTypeIpAddress = Utils.findRequiredViewAsType(source, R.id.img_type_ip_address, "field 'imgTypeIpAddress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_type_ip_address, "field 'layoutTypeIpAddress' and method 'onClick'");
        target.layoutTypeIpAddress = Utils.castView(view, R.id.layout_type_ip_address, "field 'layoutTypeIpAddress'", RippleView.class);
        layoutTypeIpAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLivingPeople = Utils.findRequiredViewAsType(source, R.id.tv_living_people, "field 'tvLivingPeople'", TextView.class);
        target.toggleButtonLivingPeople = Utils.findRequiredViewAsType(source, R.id.img_living_people, "field 'toggleButtonLivingPeople'", ToggleButton.class);
        target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
        target.editPlayAddress = Utils.findRequiredViewAsType(source, R.id.edit_play_address, "field 'editPlayAddress'", EditTextWithDel.class);
        target.layoutPlayAddress = Utils.findRequiredViewAsType(source, R.id.layout_play_address, "field 'layoutPlayAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
        target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
        btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editIpAddress = Utils.findRequiredViewAsType(source, R.id.edit_ip_address, "field 'editIpAddress'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onClick'");
        target.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
        layoutScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutIpAddress = Utils.findRequiredViewAsType(source, R.id.layout_ip_address, "field 'layoutIpAddress'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutDeviceType = Utils.findRequiredViewAsType(source, R.id.layout_device_type, "field 'layoutDeviceType'", LinearLayout.class);
        target.tvTypeIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_type_ip_address, "field 'tvTypeIpAddress'", TextView.class);
        target.tvTypeOfficial = Utils.findRequiredViewAsType(source, R.id.tv_type_Official, "field 'tvTypeOfficial'", TextView.class);
        target.tvTypePhone = Utils.findRequiredViewAsType(source, R.id.tv_type_phone, "field 'tvTypePhone'", TextView.class);
        // The ripple rows for device type and living people also route into onClick. The toggle
        // buttons next to them are bound as fields only and get no listener.
        view = Utils.findRequiredView(source, R.id.rippleView_device_type, "field 'rippleView_device_type' and method 'onClick'");
        target.rippleView_device_type = Utils.castView(view, R.id.rippleView_device_type, "field 'rippleView_device_type'", RippleView.class);
        rippleViewDeviceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rippleView_living_people, "field 'rippleView_living_people' and method 'onClick'");
        target.rippleView_living_people = Utils.castView(view, R.id.rippleView_living_people, "field 'rippleView_living_people'", RippleView.class);
        rippleViewLivingPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutCopy = Utils.findRequiredViewAsType(source, R.id.layout_copy, "field 'layoutCopy'", LinearLayout.class);
        // The QR code image is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode' and method 'onClick'");
        target.imgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        imgQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button is bound for its click alone, so the target has no field for it and
        // unbind only clears its listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be collected even if the activity object lives
        // on; the fields must not be used after this.
        target.mainCardView = null;
        target.recyclerRefreshLayout = null;
        target.tvSeateName = null;
        target.tvDeviceType = null;
        target.toggleButtonDeviceType = null;
        target.imgTypePhone = null;
        target.layoutTypePhone = null;
        target.imgTypeOfficial = null;
        target.layoutTypeOfficial = null;
        target.imgTypeIpAddress = null;
        target.layoutTypeIpAddress = null;
        target.tvLivingPeople = null;
        target.toggleButtonLivingPeople = null;
        target.layoutLiving = null;
        target.editPlayAddress = null;
        target.layoutPlayAddress = null;
        target.btnCopy = null;
        target.editIpAddress = null;
        target.layoutScan = null;
        target.layoutIpAddress = null;
        target.recyclerView = null;
        target.layoutDeviceType = null;
        target.tvTypeIpAddress = null;
        target.tvTypeOfficial = null;
        target.tvTypePhone = null;
        target.rippleView_device_type = null;
        target.rippleView_living_people = null;
        target.layoutCopy = null;
        target.imgQrcode = null;

        // Removing each listener drops the anonymous listener's reference to target. Otherwise the
        // activity would stay reachable through its views.
        layoutTypePhoneView.setOnClickListener(null);
        layoutTypePhoneView = null;
        layoutTypeOfficialView.setOnClickListener(null);
        layoutTypeOfficialView = null;
        layoutTypeIpAddressView.setOnClickListener(null);
        layoutTypeIpAddressView = null;
        btnCopyView.setOnClickListener(null);
        btnCopyView = null;
        layoutScanView.setOnClickListener(null);
        layoutScanView = null;
        rippleViewDeviceTypeView.setOnClickListener(null);
        rippleViewDeviceTypeView = null;
        rippleViewLivingPeopleView.setOnClickListener(null);
        rippleViewLivingPeopleView = null;
        imgQrcodeView.setOnClickListener(null);
        imgQrcodeView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // Clearing target last marks the binding as released for the check at the top.
        this.target = null;
    }
}
