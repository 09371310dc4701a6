/*
 * Moves, sizes, tints and numbers an image logo held in a RelativeLayout container, all through
 * the container's layout params. The constructor builds none of the public layout, logo or
 * logoParams fields, so they must be set before any method runs. setWidthHeightofLogo creates the
 * logoParams that the position getters and setPositionOfLogo then read and change.
 */
package com.lannevan.typoramatextart.typography.util;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipArt extends RelativeLayout {

    public int height;
    public RelativeLayout layout;
    public ImageView logo;
    public RelativeLayout.LayoutParams logoParams;
    public RelativeLayout parent;

    public int width;

    public int id;
    public boolean frozen;

    protected ClipArt( ) {
        super( null );
    }

    public ImageView getImageView( ) {
        return logo;
    }

    public int getLeftPositionOfLogo( ) {
        return logoParams.leftMargin;
    }

    public float getOpacity( ) {
        return logo.getAlpha( );
    }

    public int getTopPositionOfLogo( ) {
        return logoParams.topMargin;
    }

    public void setColor( final int color ) {
        logo.getDrawable( ).setColorFilter( null );
        // Each output channel is the average of the pixel's red, green and blue (a third each)
        // plus the chosen colour's channel as an offset, with alpha kept; a grey pixel of 100
        // under red 200 gets red 0.99*100+200, about 299, which clamps to 255.
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter( new float[]{0.33f, 0.33f, 0.33f, 0, Color.red( color ), 0.33f, 0.33f, 0.33f, 0, Color.green( color ), 0.33f, 0.33f, 0.33f, 0, Color.blue( color ), 0, 0, 0, 1, 0} );
        logo.getDrawable( ).setColorFilter( filter );
        logo.setTag( color );
        layout.performLongClick( );
    }

    public void setFreeze( final boolean frozen ) {
        this.frozen = frozen;
    }

    public void setImageId( ) {
        // Ids are the container's id plus a counter that grows on each call, so successive calls
        // give base, base+1, base+2.
        logo.setId( layout.getId( ) + id );
        id++;
    }

    public void setLocation( ) {
        parent = ( RelativeLayout ) getParent( );
        final RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams ) layout.getLayoutParams( );
        // Random margins run from 0 up to 400 less than the parent's size; a 1000-pixel-high
        // parent gives a top margin from 0 to just under 600.
        layoutParams.topMargin = ( int ) ( Math.random( ) * ( double ) ( parent.getHeight( ) - 400 ) );
        layoutParams.leftMargin = ( int ) ( Math.random( ) * ( double ) ( parent.getWidth( ) - 400 ) );
        layout.setLayoutParams( layoutParams );
    }

    public void setPositionOfLogo( final int leftMargin, final int topMargin ) {
        logoParams.leftMargin = leftMargin;
        logoParams.topMargin = topMargin;
        logoParams.rightMargin = -9999999;
        logoParams.bottomMargin = -9999999;
        layout.setLayoutParams( logoParams );
    }

    public void setWidthHeightofLogo( final int width, final int height ) {
        this.height = height;
        this.width = width;
        logoParams = new RelativeLayout.LayoutParams( width, height );
        layout.setLayoutParams( logoParams );
    }

}
