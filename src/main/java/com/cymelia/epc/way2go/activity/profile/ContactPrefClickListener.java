/*
 * Click handler shared by the voice radio (action 0) and the save button (any other action) of
 * ContactPrefActivity.
 */
package com.cymelia.epc.way2go.activity.profile;

import android.view.View;

import com.cymelia.epc.way2go.model.AlertNotificationInfo;

public final class ContactPrefClickListener implements View.OnClickListener
{
   public final int action;
   public final ContactPrefActivity activity;

   public ContactPrefClickListener(ContactPrefActivity activity, int action)
   {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      switch(this.action)
      {
         case 0:
            // The toggle state comes from isSelected, and checked and selected are always changed
            // together. Unchecking restores the stored phone, or an empty row when there is none.
            // Checking copies the SMS row into the voice row.
            if (this.activity.radioBtnVoice.isSelected())
            {
               this.activity.radioBtnVoice.setChecked(false);
               this.activity.radioBtnVoice.setSelected(false);
               AlertNotificationInfo info = this.activity.alertInfo;
               if (info != null && info.getPhone() != null)
               {
                  this.activity.voiceContactRow.setValue(this.activity.alertInfo.getPhone());
               }
               else
               {
                  this.activity.voiceContactRow.setValue("");
               }
            }
            else
            {
               this.activity.radioBtnVoice.setChecked(true);
               this.activity.radioBtnVoice.setSelected(true);
               this.activity.voiceContactRow.setValue(this.activity.smsContactRow.getValue());
            }
            break;
         default:
            this.activity.saveContactPreference();
      }

   }
}
