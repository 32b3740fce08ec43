/*
 * Binds views in a PersonSellCarActivity layout to the activity's fields and sends clicks on the
 * back and go-sell-car buttons to its onClick method. The constructor looks up every view at once
 * and fails if a required one is missing. unbind must then be called exactly once: it clears those
 * fields and detaches the listeners through the two button references kept here.
 */
package com.selvovel.usedcar.sellcar.sellcar_person;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class PersonSellCarActivity_ViewBinding<T extends com.selvovel.usedcar.sellcar.sellcar_person.PersonSellCarActivity>
        implements Unbinder 
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    private View backButtonView;
    private View goSellCarButtonView;

    public PersonSellCarActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view = Utils.findRequiredView(source,R.id.imgBtBack,"field 'imgBtBack' and method 'onClick'");
        target.imgBtBack = Utils.castView(view,R.id.imgBtBack,"field 'imgBtBack'", ImageButton.class);
        backButtonView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap calls onClick once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tvTitle,"field 'tvTitle'", TextView.class);

        target.imgPersonSellcar = Utils.findRequiredViewAsType(source,R.id.img_person_sellcar,"field 'imgPersonSellcar'", ImageView.class);

        // The button is looked up once, then both cast into the activity field and kept for
        // unbinding.
        view = Utils.findRequiredView(source,R.id.btn_go_sell_car,"field 'btnGoSellCar' and method 'onClick'");
        target.btnGoSellCar = Utils.castView(view,R.id.btn_go_sell_car,"field 'btnGoSellCar'", Button.class);
        goSellCarButtonView = view;
        goSellCarButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This id comes from the com.selvovel.dbmbase resource class, not the app's own.
        target.container = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here because target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
       
        target.imgBtBack = null;
        target.tvTitle = null;
        target.imgPersonSellcar = null;
        target.btnGoSellCar = null;
        target.container = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the activity can
        // be released.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        goSellCarButtonView.setOnClickListener(null);
        goSellCarButtonView = null;

        this.target = null;
    }
}
