/*
 * Collects the data for registering an interest group: a typed name, a portrait taken with the
 * camera or picked from the gallery and then cropped, a province and city chosen on two wheels in
 * a bottom popup, and one of two options chosen in a list dialog. onCreate reads the group name
 * and game id from the intent extras, builds the title bar that carries the submit listener, binds
 * the views, registers the location handler and starts LocationManager. Each listener object is
 * built with this activity and works through its public fields, such as selectedLocation,
 * locationSelected, selectedSex, popupWindow and the wheels.
 */
package com.rennonix.ga.client.group.interest;

import com.rennonix.ga.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.wheel.WheelView;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AvatarCropHelper;
import unnamed.CameraCapture;
import unnamed.CityAdapter;
import unnamed.ShowTtListDialogClickListener;
import unnamed.ConfirmDialog2;
import unnamed.DismissPopupClickListener2;
import unnamed.InterestGroupService;
import unnamed.ItemState;
import unnamed.LocationConfirmListener;
import unnamed.LocationData;
import unnamed.LocationManager;
import unnamed.ManagerProxy;
import unnamed.RegistrationNameTextWatcher;
import unnamed.OnWheelItemSelectedListener;
import unnamed.ProvinceAdapter;
import unnamed.RegisterSubmitListener;
import unnamed.RegistrationHideKeyboardListener;
import unnamed.RegistrationLocationListener;
import unnamed.RegistrationOptionListener;
import unnamed.RegistrationWheelChangedListener;
import unnamed.RegistrationWheelScrollStateListener;
import unnamed.RegistrationWheelSelectListener;
import unnamed.ShowPickerClickListener;
import unnamed.ShowPopupClickListener;
import unnamed.UiHelper;

public class InterestGroupRegistrationActivity extends BaseActivity {
    /**
     * Crop destination, replaced on every cropImage call, so only the latest crop target is kept.
     */
    private Uri cropOutputUri;
    /**
     * Created anew by every showPopupWindow call; public so the listeners can reach the current
     * window.
     */
    public PopupWindow popupWindow;
    /**
     * Adapter behind cityWheel; created in showPopupWindow and refilled by updateCities with the
     * cities of one province.
     */
    private ProvinceAdapter cityAdapter;
    /**
     * Built in initTitlebar; its confirm text is wired to rightClickListener.
     */
    private ConfirmDialog2 titleBar;
    public EditText nameEdit;
    public TextView selectedLocationText;
    public WheelView provinceWheel;
    public WheelView cityWheel;
    private LinearLayout portraitLayout;
    private RelativeLayout provinceRow;
    private RelativeLayout cityRow;
    private Button confirmButton;
    private Button cancelButton;
    public TextView provinceText;
    public TextView cityText;
    private RoundedImageView portraitImage;
    /**
     * Adapter behind provinceWheel, recreated each time the popup opens.
     */
    public CityAdapter provinceAdapter;
    
    public String groupName;
    public int gameId;
    /**
     * Starts false and selectedLocation starts as an empty Location until the location flow fills
     * them.
     */
    public boolean locationSelected = false;
    public Location selectedLocation = new Location();
    /**
     * Both tables come from the LocationData singleton when the activity object is constructed.
     * updateCities uses a name from provinceNames as the key into cityMap, so every province name
     * must be present as a key there.
     */
    public final Map<String, List<Location>> cityMap = LocationData.getInstance().getProvinceCities();
    public final List<String> provinceNames = LocationData.getInstance().getProvinceNames();
    /**
     * false marks the first dialog option as selected and true marks the second; see
     * initTTListDialog.
     */
    public boolean selectedSex = false;
    /**
     * Reused for the two dialog rows and cleared on every initTTListDialog call, so reopening the
     * dialog never adds duplicate rows.
     */
    private final List<ItemState> dialogItems = new ArrayList<ItemState>();
    public TTListDialog listDialog = null;
    
    /**
     * These listeners are created during field initialization, before onCreate runs, and each
     * keeps a reference to this activity.
     */
    TextWatcher textWatcher = new RegistrationNameTextWatcher(this);

    View.OnClickListener rightClickListener = new RegisterSubmitListener(this);

    View.OnClickListener provinceRowListener = new ShowPopupClickListener(this);

    View.OnClickListener cityRowListener = new ShowTtListDialogClickListener(this);

    View.OnClickListener portraitClickListener = new ShowPickerClickListener(this);

    View.OnClickListener confirmClickListener = new LocationConfirmListener(this);

    View.OnClickListener cancelClickListener = new DismissPopupClickListener2(this);
    
    /**
     * Shared by both wheels; showPopupWindow adds it to provinceWheel and cityWheel.
     */
    OnWheelItemSelectedListener wheelChangeListener = new RegistrationWheelSelectListener(this);
    
    private IBaiduLBSEvent.LocationReceivedEvent locationReceivedHandler = new RegistrationLocationListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_group_details);
        
        // The launching intent must carry extras with a "groupname" string and a "gameid" int;
        // Bundle.getInt returns 0 when the id is absent.
        Bundle bundle = getIntent().getExtras();
        groupName = bundle.getString("groupname");
        gameId = bundle.getInt("gameid");
        
        initTitlebar();
        
        initView();
        addEvents();
        
		// Started only after addEvents has registered locationReceivedHandler.
		LocationManager.getInstance(this).start();
    }

    public void initTitlebar() {
		titleBar = new ConfirmDialog2(this, true);
    	titleBar.setTitleRes(R.string.interest_group_registration_title);
		titleBar.setConfirmText(getString(R.string.interest_group_registration_submit), rightClickListener);
    }
    
    public void initView() {
        portraitLayout = (LinearLayout)findViewById(R.id.root_layout);
        // A tap on the background goes to RegistrationHideKeyboardListener.
        portraitLayout.setOnClickListener(new RegistrationHideKeyboardListener(this));
        
        nameEdit = (EditText)findViewById(R.id.interest_group_create_introduction_et);
        nameEdit.addTextChangedListener(textWatcher);
        
        portraitImage = (RoundedImageView)findViewById(R.id.head_icon_image_view);
        portraitImage.setOnClickListener(portraitClickListener);
        
        selectedLocationText = (TextView)findViewById(R.id.group_create_intro_length_tv);
        
        provinceRow = (RelativeLayout)findViewById(R.id.city_select_rl);
        provinceRow.setOnClickListener(provinceRowListener);
        
        cityRow = (RelativeLayout)findViewById(R.id.group_verify__rl);
        cityRow.setOnClickListener(cityRowListener);
        
        provinceText = (TextView)findViewById(R.id.city_name_textview);
        cityText = (TextView)findViewById(R.id.group_verify_textview);
    }
    
    /**
     * Builds and shows the two-option dialog from a string array, which must hold at least two
     * entries. selectedSex decides which row is marked, so exactly one of the two is selected.
     */
    public final void initTTListDialog() {
        dialogItems.clear();
        String[] values = getResources().getStringArray(R.array.array_interest_group_veriy);
        ItemState male = new ItemState();
        male.name = values[0];
        male.selected = !selectedSex;
        
        ItemState female = new ItemState();
        female.name = values[1];
        female.selected = selectedSex;
        
        dialogItems.add(male);
        dialogItems.add(female);
        // The shown dialog is kept in listDialog so that code outside this method can reach it.
        listDialog = TTListDialog.showItems(this, getResources().getString(R.string.interest_group_select_gender), 
                getSupportFragmentManager(), dialogItems);
        
        // The option listener is given the same values array that supplied the row names.
        listDialog.setSelectListener(new RegistrationOptionListener(this, values));
    }
    
    /**
     * Fills the city wheel with the cities of the province at provinceIndex. cityAdapter must
     * already exist, since showPopupWindow creates it before the first call. A province whose list
     * is empty gives an empty wheel.
     */
    public final void updateCities(WheelView wheel, int provinceIndex) {
        // Example: with provinceIndex 2, the third province name is looked up in cityMap and each
        // Location adds its getCity() text in list order, so wheel row i shows locations[i].
        List<Location> locations = cityMap.get(provinceNames.get(provinceIndex));
        List<String> cities = new ArrayList<String>();
        for (Location location : locations) {
            cities.add(location.getCity());
        }
        
        cityAdapter.updateProvinces(cities);
        wheel.setViewAdapter(cityAdapter);
        // Reset to the first city so the wheel never points past the end of a shorter list.
        wheel.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled pick, are ignored for every request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // photo taken with the camera
            case 10: {
                // The camera result carries no path in the intent, so the captured path is read
                // from CameraCapture.
                String pathString = CameraCapture.getCapturedPath((Context) this);
                cropImage(pathString);
                break;
            }
            // picture picked from the gallery
            case 1: {
                if (null != data) {
                    // The gallery path comes back in an extra keyed by PictureActivity's simple
                    // class name.
                    String pathString = data.getStringExtra(PictureActivity.class.getSimpleName());
                    cropImage(pathString);
                }
                break;
            }

            // cropped portrait, its path comes back as the intent action
            case 3: {
                if (data != null) {
                    String intentAction = data.getAction();
                    if (intentAction != null) {
                        // The action string is parsed as a URI for display, and the same unparsed
                        // string is passed to InterestGroupService as the group portrait path.
                        portraitImage.setImageBitmap(UiHelper.decodeBitmapFromUri(this, Uri.parse(intentAction)));
                        
                        ManagerProxy.getManager(InterestGroupService.class).setGroupPortraitPath(intentAction);
                    }
                } else {
                    Log.d(tag, "crop image result data is null");
                }
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * Starts a crop of the image at pathString into a new output URI; a blank path is only logged
     * and no crop starts.
     */
    private void cropImage(String pathString) {
        if (!StringUtils.isBlank(pathString)) {
            cropOutputUri = AvatarCropHelper.createOutputUri();
            AvatarCropHelper.startCropForActivity(this, pathString, cropOutputUri);
        } else {
            Log.d(tag, "crop image picture pathString is empty");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void addEvents() {
        // Runs the base registration first and then adds the location handler with this activity
        // as its source.
        super.addEvents();
        EventCenter.addHandlerWithSource(this, locationReceivedHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }
    
    /**
     * Builds a new popup on every call, with fresh adapters and both wheels starting at item 0.
     * The view argument serves only as the anchor for showAtLocation, which docks the popup at the
     * bottom of the screen at full width.
     */
    public void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_select_city, null);
        
        provinceWheel = (WheelView) contentView.findViewById(R.id.province_wheelview);
        provinceWheel.setVisibleItems(5);
        provinceAdapter = new CityAdapter(this, this);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(0);
        
        cityWheel = (WheelView) contentView.findViewById(R.id.city_wheelview);
        cityAdapter = new ProvinceAdapter(this, this);
        // Fills the city wheel for the first province before the popup is shown.
        updateCities(cityWheel, provinceWheel.getCurrentItem());
        cityWheel.setVisibleItems(5);
        
        confirmButton = (Button) contentView.findViewById(R.id.confirm_select_city_button);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_select_city_button);
        cancelButton.setOnClickListener(cancelClickListener);
        
        // Only the province wheel gets the changing and scrolling listeners, while both wheels
        // share wheelChangeListener for item selection.
        provinceWheel.addChangingListener(new RegistrationWheelChangedListener(this));
        provinceWheel.addScrollingListener(new RegistrationWheelScrollStateListener(this));
        
        provinceWheel.addItemSelectedListener(wheelChangeListener);
        cityWheel.addItemSelectedListener(wheelChangeListener);
        
        // The last constructor argument makes the popup focusable, so it takes key input while it
        // is open.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // The popup is given a background drawable, which on older Android versions lets an
        // outside touch or the back key dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.plain_white));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
