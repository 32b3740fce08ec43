/*
 * Listens for gallery slice selections on behalf of its enclosing activity, updating the
 * activity's position label and moving the checked tag to the one matching the selected picture's
 * type. It reads and replaces the activity's checkedTagView, which must already be non-null before
 * the first selection.
 */
package com.solrino.usedcar.ui.fragment.market.newcar;

import com.solrino.usedcar.ui.fragment.market.newcar.view.NewCarTagCheckView;
import com.solrino.usedcar.ui.view.GalleryWidget.PieSlice;
import com.selvovel.u2market.bean.Pic_list;

class NewCarVehicleDetailsGalleryActivity$1
  implements PieSlice.OnSliceSelectedListener
{
  final NewCarVehicleDetailsGalleryActivity this$0;

  NewCarVehicleDetailsGalleryActivity$1(NewCarVehicleDetailsGalleryActivity paramNewCarVehicleDetailsGalleryActivity)
  {
    this$0 = paramNewCarVehicleDetailsGalleryActivity;
  }

  @Override
  public void onSliceSelected(final int paramInt)
  {
    // Shows position, a slash and total, so position 3 and total 12 give "3/12"; paramInt must be
    // a valid index into picList.
    this.this$0.positionText.setText(this.this$0.picList.get(paramInt).getPosition() + "/" + ((Pic_list)this.this$0.picList.get(paramInt)).getTotolNum());
    // check the tag matching the selected picture's type, uncheck the previous one
    for (int i = 0; i < this.this$0.tagViews.size(); ++i) {
	    	// Skipping the tag that is already checked means reselecting a picture of the same
	    	// type leaves every check state unchanged.
	    	if((this.this$0.picList.get(paramInt).getPic_type().equals(this.this$0.tagViews.get(i).getTag())) && 
	              (!this.this$0.checkedTagView.getTag().equals(this.this$0.tagViews.get(i).getTag()))) {
	            this.this$0.tagViews.get(i).setIsChecked(true);
	            this.this$0.checkedTagView.setIsChecked(false);
	            this.this$0.checkedTagView = this.this$0.tagViews.get(i);
	          }
    }
  }
}
