/*
 * Builds and shows a rating dialog whose rating bar swaps an image, title and message as the user
 * picks stars, then either opens the app's store page or just closes. The constructor loads the
 * texts, inflates the layout and finds the views, then resetRating sets five stars; showRateDialog
 * shows the dialog, resets it again and wires the two buttons. The rating field is the shared
 * state: onRatingChanged writes it on user touches and onRateClicked reads it to choose between
 * the store and a plain dismiss.
 */
package app.s3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.text.on.photo.quotes.creator.R;

public final class RateUsDialog {

    public Activity activity;

    public AlertDialog dialog;
    public ConstraintLayout rootLayout;
    public ImageView ratingImage;
    public TextView titleText;
    public TextView messageText;
    public TextView rateButton;
    public TextView notReallyButton;
    public RatingBar ratingBar;
    public ImageView closeButton;

    /**
     * Texts for the rating ranges, resolved once in the constructor and reused on every change.
     */
    public String workingHardText;
    public String feedbackText;
    public String ohNoText;
    public String likeYouToText;
    public String thanksFeedbackText;
    public String encourageStarsText;
    public String thankLikingText;

    /**
     * Last rating picked by the user, or 5 after resetRating; onRateClicked compares it against 1.
     */
    public float rating;

    public Activity hostActivity;

    /**
     * Each range picks one image, one message and one title: 0 to 1 inclusive, then each half-open
     * step up to 5. For example 2.5 falls in (2, 3] and shows the third image with
     * thanksFeedbackText. Ratings up to 2 use ohNoText as the title, higher ones likeYouToText.
     */
    public final void onRatingChanged(RatingBar bar, float newRating, boolean fromUser) {
        Log.e("ratingBar", "rating:" + newRating + " -- " + bar);
        if (fromUser) {
            // Starts a transition on the root so the image and text swaps below animate instead of
            // jumping.
            TransitionManager.beginDelayedTransition(this.rootLayout);
            // Stored even when no branch below matches, so onRateClicked always sees the latest
            // touch.
            this.rating = newRating;
            if (0.0f <= newRating && newRating <= 1.0f) {
                this.ratingImage.setBackgroundResource(R.drawable.first);
                this.messageText.setText(this.workingHardText);
                this.titleText.setText(this.ohNoText);
            }
            if (newRating > 1.0f && newRating <= 2.0f) {
                this.ratingImage.setBackgroundResource(R.drawable.second);
                this.messageText.setText(this.feedbackText);
                this.titleText.setText(this.ohNoText);
            }
            if (newRating > 2.0f && newRating <= 3.0f) {
                this.ratingImage.setBackgroundResource(R.drawable.third);
                this.messageText.setText(this.thanksFeedbackText);
                this.titleText.setText(this.likeYouToText);
            }
            if (newRating > 3.0f && newRating <= 4.0f) {
                this.ratingImage.setBackgroundResource(R.drawable.forth);
                this.messageText.setText(this.encourageStarsText);
                this.titleText.setText(this.likeYouToText);
            }
            if (newRating > 4.0f && newRating <= 5.0f) {
                this.ratingImage.setBackgroundResource(R.drawable.fifth);
                this.messageText.setText(this.thankLikingText);
                this.titleText.setText(this.likeYouToText);
            }
        }
    }

    public final void onCloseClicked(View view) {
        this.dialog.dismiss();
    }

    public RateUsDialog(final Activity activity) {
        this.activity = activity;
        // The first message joins three resource strings with line breaks.
        this.workingHardText = activity.getString(R.string.we_are_working_hard_for_a_better) + "\n" + activity.getString(R.string.user_experience_we_d_greatly) + "\n" + activity.getString(R.string.appreciate_if_you_can_rate_us);
        String string = activity.getString(R.string.please_leave_us_some_feedback);
        this.feedbackText = string;
        String string2 = activity.getString(R.string.oh_no);
        this.ohNoText = string2;
        String string3 = activity.getString(R.string.we_like_you_to);
        this.likeYouToText = string3;
        String string4 = activity.getString(R.string.thanks_for_your_feedback);
        this.thanksFeedbackText = string4;
        String string5 = activity.getString(R.string.please_encourage_us_with_5_stars);
        this.encourageStarsText = string5;
        String string6 = activity.getString(R.string.thank_you_for_liking_our_app);
        this.thankLikingText = string6;
        this.rating = 1.0f;
        this.dialog = new AlertDialog.Builder(activity).create();
        // Inflated with no parent, since the dialog becomes its parent through setView.
        final View view = LayoutInflater.from(activity).inflate(R.layout.new_rete_us,null);
        // The transparent window background removes the default dialog frame behind the inflated
        // layout, and the animation style applies when the dialog opens and closes.
        if (this.dialog.getWindow() != null) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Window window2 = this.dialog.getWindow();
            WindowManager.LayoutParams attributes = null;
            if (window2 != null) {
                attributes = window2.getAttributes();
            }
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation5;
            }
        }
        this.dialog.setView(view);

        this.hostActivity = activity;

        // Each lookup is cast straight to its widget type, so an id missing from the layout or of
        // another type fails here with an exception.
        View findViewById = view.findViewById(com.lannevan.typoramatextart.R.id.mainRateUsRoot);
        this.rootLayout = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(com.lannevan.typoramatextart.R.id.imageView32);
        this.ratingImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(com.lannevan.typoramatextart.R.id.textView17);
        this.titleText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(com.lannevan.typoramatextart.R.id.textView19);
        this.messageText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(com.lannevan.typoramatextart.R.id.textView20);
        this.rateButton = (TextView) findViewById5;
        View findViewById6 = view.findViewById(com.lannevan.typoramatextart.R.id.notReally);
        this.notReallyButton = (TextView) findViewById6;
        View findViewById7 = view.findViewById(com.lannevan.typoramatextart.R.id.ratingBar);
        this.ratingBar = (RatingBar) findViewById7;
        View findViewById8 = view.findViewById(com.lannevan.typoramatextart.R.id.imageView42);
        this.closeButton = (ImageView) findViewById8;
        // Must follow the lookups, because resetRating writes to the image, bar and text views
        // found above.
        resetRating();
        // Listeners are attached after resetRating, so its setRating call here reaches no
        // listener.
        this.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> RateUsDialog.this.onRatingChanged(bar, rating, fromUser));
        this.closeButton.setOnClickListener(clickedView -> RateUsDialog.this.onCloseClicked(clickedView));
    }

    public final void onNotReallyClicked(View view) {
        this.dialog.dismiss();
    }

    /**
     * A rating above 1 records user_rating as no and opens the store page; 1 or less only closes
     * the dialog. For example 2 stars leads to the store and 1 star does not. The catch keeps a
     * failed launch, such as no app for the market link, from crashing the activity.
     */
    public final void onRateClicked(View view) {
        try {
            if (this.rating > 1.0) {
                Activity activity = this.hostActivity;
                TextureUtils.saveSharedValue(activity, "user_rating", "no");
                this.dialog.dismiss();
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.text.on.photo.quotes.creator")));
                return;
            }
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the bar, image and texts together because onRatingChanged ignores changes not made by
     * touch and would not update them.
     */
    public final void resetRating() {
        this.ratingImage.setBackgroundResource(R.drawable.fifth);
        this.ratingBar.setRating(5.0f);
        this.rating = 5.0f;
        this.messageText.setText(this.thankLikingText);
        this.titleText.setText(this.likeYouToText);
    }

    /**
     * Shows first and then resets, so each opening starts at five stars whatever was chosen
     * before. The click listeners are set again on every call, replacing the previous ones.
     */
    public final void showRateDialog() {
        this.dialog.show();
        resetRating();
        this.notReallyButton.setOnClickListener(clickedView -> RateUsDialog.this.onNotReallyClicked(clickedView));
        this.rateButton.setOnClickListener(clickedView -> RateUsDialog.this.onRateClicked(clickedView));
    }
}
