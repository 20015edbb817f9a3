/*
 * Multi-type adapter in which each view type maps to a layout resource, and the layout id often
 * serves as the view type itself. Layouts and optional holder classes are registered through the
 * add methods before holders are created. getListViewType picks each item's type from
 * MultiItem.getItemType or from its LayoutId annotation. onCreateNormalHolder then inflates the
 * registered layout and builds a holder by reflection, by a subclass hook, or by the base default,
 * in that order.
 */
package com.dalvato.library.widget.recycler.multi;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.dalvato.library.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * 在一个列表中显示多种，这种只是多种 item
 * 也可以将下面方式换成 单独数据，与主数据进行合并后在显示
 * 注：与multiItem中的这种方式并不冲突，可以重写getItemType方式获取返回样式
 */
public abstract class BaseMultiRecyclerViewAdapter<T extends MultiItem> extends BaseNormalRecyclerViewAdapter<T> {

    public BaseMultiRecyclerViewAdapter(BaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateNormalHolder(ViewGroup viewGroup, int viewType) {
        // A viewType that was never registered yields layout id 0 from getLayoutId.
        int layoutResId=getLayoutId(viewType);
        View view=getItemView(layoutResId, viewGroup);
        BaseViewHolder holder=getBaseViewHolder(view,viewType);
        // The fallback chain is: a class registered for this viewType, then createMultiViewHolder,
        // then createBaseViewHolder. initHolder runs only for holders built from a registered
        // class.
        if (holder==null){
            BaseViewHolder viewHolder = createMultiViewHolder(view,viewType,mOnItemAdapterClickListener);
            if (viewHolder==null){
                holder=createBaseViewHolder(view);
            }else{
                holder=viewHolder;
            }
        }else{
            initHolder(viewGroup,viewType,holder);
        }
        return holder;
    }

    /**
     * Hook for extra setup on holders built from a registered class; it does nothing by default.
     */
    protected void initHolder(ViewGroup viewGroup, int viewType, BaseViewHolder holder) {

    }

    /**
     * Subclasses return a holder for viewType here; null falls through to createBaseViewHolder.
     */
    protected BaseViewHolder createMultiViewHolder(View view, int viewType, OnItemAdapterClickListener listener) {

        return null;
    }

    /**
     * Maps each view type to its layout resource id.
     */
    private SparseIntArray layouts;

    private BaseViewHolder getBaseViewHolder(View view,int viewType){
        BaseViewHolder holder=null;
        if (classes!=null&&classes.get(viewType)!=null){
            Class aclass=classes.get(viewType);
            try {
                // The registered class needs a public constructor taking Context, View and
                // OnItemAdapterClickListener. Any reflection failure is printed and leaves holder
                // null, so the caller falls back to the next option.
                java.lang.reflect.Constructor constructor = aclass.getConstructor(Context.class, View.class, OnItemAdapterClickListener.class);
                holder =(BaseViewHolder)constructor.newInstance(mContext,view,mOnItemAdapterClickListener);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    @Override
    protected int getListViewType(int position) {
        Object object= mDataList.get(position);
        if (object instanceof MultiItem){
            int itemType = ((MultiItem)object).getItemType();
            // An itemType of 0 means the item's class must carry a LayoutId annotation. Its id
            // becomes the view type, so the same number works as the key into layouts.
            if (itemType==0){
                // itemType为0时使用类上LayoutId注解中的布局id
                return object.getClass().getAnnotation(LayoutId.class).id();
            }
            return itemType;
        }
        // Entries that are not MultiItem use the base adapter's view type.
        return super.getListViewType(position);
    }

    public void addItemTypeLayouts(int viewType, @LayoutRes int layoutResId){
        if (layouts==null){
            layouts=new SparseIntArray();
        }
        layouts.put(viewType,layoutResId);
    }

    /**
     * Uses the layout id as its own view type, matching items that report their layout id as their
     * type or rely on LayoutId.
     */
    public void addItemTypeLayouts(@LayoutRes int layoutResId){
        if (layouts==null){
            layouts=new SparseIntArray();
        }
        layouts.put(layoutResId,layoutResId);
    }

    /**
     * Maps each view type to the holder class used by getBaseViewHolder; it stays null until a
     * class is registered.
     */
    private SparseArray<Class<? extends MultiItem>> classes;
    public void addItemTypeClasses(Class tClass){
        int layoutResId=-1;
        try {
            // Reads a public field named layoutResId from the class. If the field is missing or
            // inaccessible, the value stays -1 and registration aborts with an exception.
            Field field=tClass.getField("layoutResId");
            layoutResId=field.getInt(tClass);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (layoutResId==-1){
            throw new RuntimeException("layoutResId can not null");
        }
        if (layouts==null){
            layouts=new SparseIntArray();
        }
        // Both the layout and the holder class are keyed by the layout id, so items of this type
        // must report that id as their view type.
        layouts.put(layoutResId,layoutResId);
        if (classes==null){
            classes=new SparseArray<>();
        }
        classes.put(layoutResId,tClass);
    }

    /**
     * Performs the same registration as addItemTypeClasses, but with the layout id passed in
     * rather than read by reflection.
     */
    public void addItemTypeLayouts(@LayoutRes int layoutResId,Class tClass){
        if (layouts==null){
            layouts=new SparseIntArray();
        }
        layouts.put(layoutResId,layoutResId);
        if (classes==null){
            classes=new SparseArray<>();
        }
        classes.put(layoutResId,tClass);
    }

    protected int getLayoutId(int viewType){
        // Throws when nothing has been registered at all; a populated map that lacks viewType
        // returns 0 instead.
        if (layouts==null||layouts.size()<=0){
            throw new RuntimeException("must be add viewType and layoutResId");
        }
        return layouts.get(viewType,0);
    }

    /**
     * Runs the same empty-registration check as getLayoutId without needing a view type, so a
     * misconfigured adapter can fail before any holder is requested.
     */
    public void checkItemTypeLayouts(){
        if (layouts==null||layouts.size()<=0){
            throw new RuntimeException("must be add viewType and layoutResId");
        }
    }

    /**
     * Subclasses bind item t at the given position into the holder.
     */
    @Override
    public abstract void convert(BaseViewHolder<T> holder, int position, T t);
}
