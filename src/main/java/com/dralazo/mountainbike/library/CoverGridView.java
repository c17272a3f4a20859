package com.dralazo.mountainbike.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.model.Orientation;
import com.dralazo.mountainbike.model.PropertyChange;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.utils.AssetUtils;
import com.dralazo.mountainbike.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * This class represents a collection of covers. The grid will handle the natural
 * positioning and grouping of covers. This class inherits from a ListView in order
 * to allow for the proper manipulation of virtual resources. This class also serves
 * to display the EntitlementBanner.  
 */
public class CoverGridView extends ListView
{
    private CoverAdapter _adapter;

    private Boolean _bannerAutoHide;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private float _dpiMultiplier;
    private EntitlementBannerView _entitlementBanner;
    private Context _context;
    private AttributeSet _attrs;
    private boolean _bannerAvailable = false;
    
    @Inject LibraryModel  _libraryModel;
    @Inject SettingsService _settingsService;
    @Inject AssetUtils _assetUtils;
    @Inject DeviceUtils _deviceUtils;
    
    /**
     * Construct a new CoverGridView with the specified context.
     * 
     * @param context The Context that is using this resource.
     * @param attrs   Contains parameters for configuring the layout of the application. 
     */
    public CoverGridView(Context context, AttributeSet attrs)
    {
        // Injection must come before processAttributes, which reads _settingsService and
        // _assetUtils. _context and _attrs must also be set first.
        super(context, attrs);
        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        this._context = context;
        this._attrs = attrs;
        processAttributes();
              
        // Converts pixels to density-independent units. For example, xdpi 320 gives 2.0, so 1080
        // px measures as 540.
        _dpiMultiplier = this.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        // _changeHandler is a field initializer, so it is already set when the constructor body
        // runs.
        _libraryModel.getChangedSignal().add(_changeHandler);
    }
    
    /**
     * Construct a new CoverGridView with the specified context and style.
     * 
     * @param context The Context that is using this resource.
     * @param attrs   Contains parameters for configuring the layout of the application.
     * @param defStyle The default style to use for the CoverGridView.
     */
    public CoverGridView(Context context, AttributeSet attrs, int defStyle)
    {
        // Same order as the two-argument constructor: inject, store the context and attributes,
        // process attributes, then subscribe.
        super(context, attrs, defStyle);
        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        this._context = context;
        this._attrs = attrs;
        processAttributes();
        
        _dpiMultiplier = this.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }
    
    /**
     * The grid leaves its window only when its screen is destroyed, while the library model
     * lives on: it stops following the model, and the banner is destroyed with it.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        _libraryModel.getChangedSignal().remove(_changeHandler);
        if (_entitlementBanner != null)
        {
            _entitlementBanner.destroy();
        }
        super.onDetachedFromWindow();
    }
    
    /**
     * Helper function that will get access to all the different attributes 
     * that are available to this particular cover grid view. 
     */
    private void processAttributes()
    {
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");

        // Determine whether the integration of entitlement banner will be required for current asset.
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();

        // Spacing must be read before addHeaders, because the spacer header's height uses
        // _verticalSpacing.
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        
        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_horizontalSpacing, 0);
        _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_verticalSpacing, 0);
        
        addHeaders();
                
        a.recycle();  
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
     */
    @Override
    public void setAdapter(ListAdapter adapter)
    {
       // Adapters that are not CoverAdapter are ignored entirely. Spacing is applied before the
       // adapter is attached.
       if (adapter instanceof CoverAdapter)
       {
           ((CoverAdapter)adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
           super.setAdapter(adapter);
           _adapter = (CoverAdapter)adapter;
       }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width in density-independent units. The column breakpoints below are in these units.
        float measuredWidth = (getMeasuredWidth() / this._dpiMultiplier);
        
        if (_adapter != null)
        {
            // Portrait: under 300 → 1, under 512 → 2, under 1024 → 3, otherwise 4. For example, a
            // width of 540 gives 3.
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT)
            {
                if (measuredWidth < 300.0f)
                {
                    _adapter.setNumColumns(1);
                }
                else if (measuredWidth < 512.0f)
                {
                    _adapter.setNumColumns(2);
                }
                else if (measuredWidth < 1024.0f)
                {
                    _adapter.setNumColumns(3);
                }
                else
                {
                    _adapter.setNumColumns(4);
                }
            }
            else
            {
                // Landscape: under 400 → 2, under 500 → 3, under 700 → 4, under 1024 → 5,
                // otherwise 6.
                if (measuredWidth < 400.0f)
                {
                    _adapter.setNumColumns(2);
                }
                else if (measuredWidth < 500.0f)
                {
                    _adapter.setNumColumns(3);
                }
                else if (measuredWidth < 700.0f)
                {
                    _adapter.setNumColumns(4);
                }
                else if (measuredWidth < 1024.0f)
                {
                    _adapter.setNumColumns(5);
                }
                else
                {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }
    
    /**
     * Add all of the headers that should appear in the coverGridView. These can either be views
     * that appear at the top of the list, like the EntitlementBanner, or they can be spacers to
     * help align all of the content into the center.
     */
    private void addHeaders()
    {
        // Called from the constructor, so the headers are added before any adapter is set. The
        // banner goes first, then the spacer.
        addEntitlementBanner();

        View emptyView = new View(this.getContext());
        // The spacer's height equals the vertical spacing, which puts the same gap above the first
        // row.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing));
        addHeaderView(emptyView);
    }
    
    /**
     * This adds the entitlement banner as a header view.
     */
    private void addEntitlementBanner()
    {
        // If the banner is not configured, no banner is inflated and _entitlementBanner stays
        // null.
        if (entitlementBannerConfigured())
        {
            LayoutInflater bannerInflater = (LayoutInflater)getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View entitlementBannerContainer = bannerInflater.inflate(R.layout.entitlement_banner_layout, null);
            
            _entitlementBanner = ((EntitlementBannerView)entitlementBannerContainer.findViewById(R.id.entitlementBannerView));
            
            // Make sure it is not visible.
            _entitlementBanner.setVisibility(GONE);
            
            // We have to manually attach the banner to the grid view so that it never gets recycled.
            addHeaderView(entitlementBannerContainer);         
            
            // The banner is added hidden and only made visible when it may be shown.
            if (canShowEntitlementBanner())
            {
                _entitlementBanner.setVisibility(VISIBLE);
            }
        }
    }
    
    /**
     * Show or hide header views based on some state change in the LibraryModel.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = 
                       new Signal.Handler<List<PropertyChange<LibraryModel>>>()
    {    
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> theEvents)
        {                                          
            // Only "isSignedIn" changes are acted on.
            for (PropertyChange<LibraryModel> ev : theEvents)
            {
                // Here we want to hide the entitlement banner when the user signs in.
                //
                if (ev.getPropertyName().equals("isSignedIn"))
                {
                    // Ask ourselves if we should be showing the banner.
                    // If this question does not match the current state, then we
                    // need to transition to the other state.
                    //
                    if (canShowEntitlementBanner() != isShowingEntitlementBanner())
                    {
                        // Both checks are false when the banner is not configured, so this branch
                        // only runs when _entitlementBanner exists. The visibility change is
                        // posted to the UI thread, and follows the state at the time it runs.
                        post(new Runnable() {
                            public void run() {
                                // we can only execute this on the UI thread.
                                if (!canShowEntitlementBanner()) {
                                    _entitlementBanner.setVisibility(View.GONE);
                                } else {
                                    _entitlementBanner.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                     }
                 }
             }
        }
    };
    
    /**
     * Returns a boolean that represents if the Entitlement Banner can be shown.
     */
    private boolean canShowEntitlementBanner()
    {
        // Shown when configured and either signed out or auto-hide is not set to true. A null
        // auto-hide setting counts as false.
        return entitlementBannerConfigured() && (_libraryModel.isSignedIn() == false ||
                _bannerAutoHide == null ||
                _bannerAutoHide == false);
    }
    
    /**
     * Returns a boolean that represents whether the entitlement banner
     * has been configured.
     */
    private boolean entitlementBannerConfigured()
    {
        // Requires asset-level banner availability and a false result from the settings service
        // check.
        return _bannerAvailable && !this._settingsService.isAdobeContentViewer();
    }
    
    /**
     * Helper function to determine whether the entitlement banner
     * is currently visible.
     * 
     * @return A boolean that represents whether the entitlement banner
     * is visible.
     */
    private boolean isShowingEntitlementBanner()
    {
        // The configured check comes first, so _entitlementBanner is not read when no banner was
        // inflated.
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
    }    
}
