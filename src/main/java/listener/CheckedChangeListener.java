package listener;

import android.view.KeyEvent;
import android.widget.RadioGroup;

import app.ui2.AppConstants;
import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.language.LanguageActivity;

//CheckedChangeListener is a multi functional listener.
//Based on which a case it executes, it relies on a variable
//called screenType, which its value specified when an instance of this listener is initialized
//using the constructor.
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
    //Corresponds to a value indicating which case must be executed
    public final int screenType;

    //Corresponds to a reference to a screen where listener is assigned
    public final KeyEvent.Callback screen;

    public CheckedChangeListener(KeyEvent.Callback screen, int screenType)
    {
        this.screenType = screenType;
        this.screen = screen;
    }

    //When an instance of listener is initialized, its constructor assigns
    //an integer value to a field called screenType. When onCheckedChange
    //listener method is invoked, the instance checks which screenType it was initialized with
    //using a switch inside the listener method.
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        // A screenType of 0 requires screen to be a Form. Any other value requires a
        // LanguageActivity, so a mismatched screen throws ClassCastException.
        switch (screenType)
        {
            case 0 :
            {
                ((Form) screen).updateValidation();
                break;
            }
            default:
            {
                LanguageActivity languageActivity = (LanguageActivity) screen;

                // Selections are ignored unless languageChanged is already set on the activity.
                if (languageActivity.languageChanged)
                {
                    // Any checked id other than the Spanish or Haitian Creole buttons falls back
                    // to English.
                    String lang = "en";

                    if (i == R.id.radioButton_spanish)
                        lang = "es";
                    else if (i == R.id.radioButton_haitian_creole)
                        lang = "ht";

                    // Marks the choice as unsaved before the title is reset and the activity
                    // applies the change.
                    languageActivity.saveRequired = true;
                    languageActivity.selectedLanguage = lang;

                    AppConstants.screenName = languageActivity.getString(R.string.screen_languages);
                    n3_2.k(languageActivity);
                    languageActivity.lifecycleHelper.showProgress();
                }

                break;
            }
        }
    }
}
