package com.dralazo.mountainbike.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dralazo.mountainbike.library.model.LibraryViewModel;
import com.dralazo.mountainbike.library.preview.FolioPreviewProvider;
import com.dralazo.mountainbike.library.preview.PreviewLoadPriority;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.Signal;

import java.util.List;

/**
 * An adapter that provides CoverGroups filled with CoverViews. Based on
 * the data presented in the current LibraryViewModel. This is intended
 * to be bound to a GridView object. 
 */
public class CoverAdapter extends BaseAdapter implements Filterable
{    
    private List<Folio> _folioList = null;
    private CoverFilter _coverFilter = null;
    /**
     * Always at least 1, because setNumColumns ignores zero and negative values.
     */
    private int         _numColumns = 1;
    private int         _verticalSpacing;
    private int         _horizontalSpacing;
    
    private final Activity                             _activity;
    private LibraryViewModel                           _libraryViewModel;
    private final Signal.Handler<Void>                 _changeHandler;
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator
            _loadPriorityGenerator;
    
    /**
     * Passed to each new CoverGroup to produce cover thumbnails.
     */
    FolioPreviewProvider _previewProvider;
    
    /**
     * Create a new CoverAdapter.
     * 
     * @param activity    The Activity to use for generating layouts.
     * @param libraryViewModel The LibraryViewModel to act as a data source. If the ViewModel
     *        changes, this adapter will listen for and respond to these changes.
     * @param previewProvider  Contains methods for creating preview thumbnails for folios.
     * @param theFolioList     The initial list of folios to display.
     */
    public CoverAdapter(final Activity activity, final LibraryViewModel libraryViewModel,
                        FolioPreviewProvider previewProvider, final List<Folio> theFolioList)
    {
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = theFolioList;
        _libraryViewModel = libraryViewModel;
        // Model changes replace the list through setFolioList, which runs on the UI thread.
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void i) {
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };
        
        libraryViewModel.getChangedSignal().add(_changeHandler);
        
        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator
                (PreviewLoadPriority.LoadReason.IN_VIEW);
    } 
    
    /**
     * The list view watches the adapter while it is in its window. The model outlives the screen,
     * so the adapter follows the model only while it is watched.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        super.registerDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        super.unregisterDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }
    
    /**
     * Set the number of CoverViews that should be placed in each row.
     *      
     * @param numColumns The number of CoverViews that should appear in each row.
     */
    public void setNumColumns(final int numColumns)
    {
        // Zero or negative counts are ignored. An unchanged count causes no refresh.
        if (0 < numColumns && _numColumns != numColumns)
        {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    /**
     * Set the spacing to use in between CoverViews. This should be an object that specifies
     * the number of pixels of space to use between subsequent views. 
     * 
     * @param horizontal The amount of horizontal space that should appear between views.
     * @param vertical   The amount of vertical space that should appear between views.
     */
    public void setSpacing(int horizontal, int vertical)
    {
        _verticalSpacing   = vertical;
        _horizontalSpacing = horizontal;
    }

    /**
     * Get the number of separate views that this adapter can generate.
     */
    @Override
    public int getCount()
    {                
        // Row count rounded up. For example, 7 folios in 3 columns gives ceil(2.33) = 3 rows. A
        // null list gives 0.
        return (int)Math.ceil
            (_folioList == null?0:(double)_folioList.size()/(double)_numColumns);
    }
    
    /**
     * Get the number of separate view types that this adapter can generate. 
     */
    @Override
    public int getViewTypeCount()
    {
        return 1;
    }
    
    /**
     * Get the list of Folios that is displayed in the row at the specified position.
     */
    @Override
    public Object getItem(int position)
    {
        if (_folioList == null)
        {
            return null;
        }

        // Range of the row, clamped to the list end. For example, with 7 folios and 3 columns, row
        // 2 is [6, 7): one folio.
        int firstIndex      = _numColumns * position;
        int lastIndex       = Math.min(_numColumns + firstIndex, _folioList.size());
 
        // subList returns a view backed by _folioList, not a copy.
        return _folioList.subList(firstIndex, lastIndex);
    }
    
    /**
     * Get the ID associated with the cover adapter at the current position.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Get the CoverGroup that acts as the root view for the folio at the specified position.
     * This will create new CoverGroups only as needed. Otherwise, the convertView is used as
     * a basis for the actual CoverGroup to be placed in view.
     * 
     * @param position The position of the data item this View is meant to represent.
     * @param convertView Either null or an existing ViewGroup that can be reused
     *        if someone is trying to update the display once their data set has changed. 
     * @param parent The ViewGroup that this view will be part of. So any layout parameters
     *        specified in the Cover XML will be included in this group. 
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {        
        CoverGroup coverGroup;
        
        // A recycled group is reused only if it was built for the current column count. Otherwise
        // a new group is created with the current spacing.
        if (convertView instanceof CoverGroup && 
            ((CoverGroup)convertView).getNumColumns() == _numColumns)
        {
            coverGroup = (CoverGroup) convertView;
        }
        else
        {
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, 
                    _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        }
        
        for (int i = 0; i < _numColumns; i++)
        {
            int folioIndex = _numColumns * position + i;
            CoverView cv = coverGroup.getCoverView(i);
            
            // Cells past the end of the list, such as the blank slots of a short last row, get a
            // null folio.
            if (_folioList != null && folioIndex < _folioList.size())
            {
                cv.setFolio(_folioList.get(folioIndex));
            }
            else
            {
                cv.setFolio(null);
            }
        }
        
        return coverGroup;
    }
    
    /**
     * Assign a new list of Folios to act as the dataset for this view. The update
     * and the notification of the library view are posted to the UI thread.
     *      
     * @param newList The new list of folios to display in the LibraryView.
     */
    private void setFolioList(final List<Folio> newList)
    {
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A null list is ignored. A list with the same elements causes no refresh.
                if (newList != null && !newList.equals(_folioList))
                {
                    _folioList = newList;
                    notifyDataSetChanged();
                }
            }
        });
    }
    
    /**
     * Get the Filter object that is used to update the displayable covers. This will never
     * return a null object. 
     */
    @Override
    public Filter getFilter()
    {
        // Created on first use and reused afterwards.
        if (_coverFilter == null)
        {
            _coverFilter = new CoverFilter();
        }
        
        return _coverFilter;
    }
    
    /**
     * Filter that is used for retrieving the list of displayable folios from the LibraryViewModel().
     */
    private class CoverFilter extends Filter
    {

        /**
         * Android runs this on a worker thread. It only asks the model to recompute; the new list
         * arrives through the model's changed signal, not through FilterResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            _libraryViewModel.updateDisplayableFolios();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
           // Not currently used.
        }
    };
}
