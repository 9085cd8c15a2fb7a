package com.galvavo.supai.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import com.galvavo.supai.R

import kotlin.math.max

/**
 * As the name indicates, this view plays your animated gif files. It can be
 * used just like an ImageView for quick and easy animations: the gif is loaded
 * from a raw resource, scaled down to fit and drawn centered in the view.
 */
class GifView
/**
 * Create a new animated GIF view with the given context and the specified attribute set
 *
 * @param context the View's context
 * @param attrs   the attribute set
 * @see android.graphics.Movie
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    // Volatile so a pause or play from another thread is seen by the next draw.
    @Volatile
    var isPaused: Boolean = false

    // Position within the loop in ms; kept while paused so play() resumes from it.
    private var currentAnimationTime = 0

    private var isVisible = true
    private var movie: Movie? = null
    private var movieLeft = 0f
    private var movieMeasuredMovieHeight = 0
    private var movieMeasuredMovieWidth = 0
    private var movieMovieResourceId = 0
    private var movieScale = 0f
    private var movieStart: Long = 0
    private var movieTop = 0f

    /**
     * The Movie resource id for this view. Setting it loads the movie and requests a new layout.
     */
    var gifResource: Int
        get() = movieMovieResourceId
        set(resId) {
            movieMovieResourceId = resId
            // Size depends on the movie, hence the new layout.
            movie = Movie.decodeStream(resources.openRawResource(movieMovieResourceId))
            // Causes layout
            requestLayout()
        }

    /**
     * Returns true if the animation is playing
     */
    val isPlaying: Boolean
        get() = !isPaused

    init {

        setViewAttributes(context, attrs, defStyle)
    }

    /**
     * Draws one frame
     *
     * @param canvas
     */
    private fun drawMovieFrame(canvas: Canvas) {
        movie!!.setTime(currentAnimationTime)
        canvas.save()
        // Offsets are in view pixels, so they are divided by the scale. Example: scale 0.5 and
        // left 20 draws at 40, which lands at 20 px.
        canvas.scale(movieScale, movieScale)
        movie!!.draw(canvas, movieLeft / movieScale, movieTop / movieScale) //Draw the movie using movieLeft/movieTop divided by scale so that it displays at the correct position
        canvas.restore()
    }

    /**
     * Causes the View to be invalidated and redrawn if it's visible
     */
    @SuppressLint("NewApi")
    private fun invalidateView() {
        if (isVisible) {
            // Schedules the next frame; while hidden no frames are queued, and a visibility
            // callback restarts them.
            postInvalidateOnAnimation()
        }
    }

    /**
     * Sets the view attributes as set in the XML file
     *
     * @param context
     * @param attrs
     */
    @SuppressLint("NewApi")
    private fun setViewAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {

        // Movie drawing needs a software layer; under hardware acceleration it may not render.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Gets custom attributes from the defined XML base layout
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.GifView,
            defStyle,
            R.style.Widget_GifView
        )

        // -1 means no resource was set, so no movie is decoded.
        movieMovieResourceId = array.getResourceId(0, -1)
        isPaused = array.getBoolean(1, false)

        array.recycle()

        if (movieMovieResourceId != -1) {
            movie = Movie.decodeStream(resources.openRawResource(movieMovieResourceId))
        }
    }

    /**
     * Calculate current animation time
     */
    private fun updateAnimationTime() {
        val now = SystemClock.uptimeMillis()

        if (movieStart == 0L) { // first time
            movieStart = now
        }

        var duration = movie!!.duration()
        // A zero duration would make the modulo below divide by zero; 1000 ms is used instead.
        if (duration == 0) {
            duration = DEFAULT_MOVIE_VIEW_DURATION
        }
        // Example: start 5000, now 7350, duration 1000 gives frame time 350.
        currentAnimationTime = ((now - movieStart) % duration).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        if (movie != null) {
            if (!isPaused) {

                updateAnimationTime()
                drawMovieFrame(canvas)

                invalidateView()
            } else {
                // Paused: redraws the frozen frame and schedules no further frames.
                drawMovieFrame(canvas)
            }
        }
    }

    /**
     * Adjusts the movie's frame before playing animation
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Calculate left / top for drawing in center
        movieLeft = (this.width - movieMeasuredMovieWidth) / 2f
        // Centers the movie. Example: width 300, movie 200 gives left 50.
        movieTop = (this.height - movieMeasuredMovieHeight) / 2f
        isVisible = visibility == View.VISIBLE
    }

    /**
     * Measures the movie's frame and calculates the amount of scaling necessary
     * in order for the animation to render properly
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (movie != null) {
            val movieWidth = movie!!.width()
            val movieHeight = movie!!.height()

            // A factor above 1 means the movie must shrink to fit; it is never enlarged.
            val horizontalScale = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {

                val maximumWidth = MeasureSpec.getSize(widthMeasureSpec)
                if (movieWidth > maximumWidth)
                    movieWidth / maximumWidth.toFloat()
                else
                    1.0f
            } else {
                1.0f
            }

            val verticalScale = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                val maximumHeight = MeasureSpec.getSize(heightMeasureSpec)
                if (movieHeight > maximumHeight)
                    movieHeight / maximumHeight.toFloat()
                else
                    1.0f
            } else {
                1.0f
            }

            // The larger factor wins so both sides fit. Example: 800x600 in 400x450 gives factors
            // 2.0 and 1.33, scale 0.5, size 400x300.
            movieScale = 1.0f / max(horizontalScale, verticalScale)
            movieMeasuredMovieWidth = (movieWidth * movieScale).toInt()
            movieMeasuredMovieHeight = (movieHeight * movieScale).toInt()
            setMeasuredDimension(movieMeasuredMovieWidth, movieMeasuredMovieHeight)

        } else {
            // No movie: fall back to minimum size.
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
        }
    }

    /**
     * Changes the visibility of the View, and sets it to be invisible if the
     * screen goes off
     */
    @SuppressLint("NewApi")
    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        isVisible = screenState == SCREEN_STATE_ON
        invalidateView()
    }

    /**
     * Changes the visibility of the View
     */
    @SuppressLint("NewApi")
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        isVisible = visibility == View.VISIBLE
        invalidateView()
    }

    /**
     * Changes the Visibility of the View
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        isVisible = visibility == View.VISIBLE
        invalidateView()
    }

    /**
     * Pauses the animation. Does nothing if the animation is already paused.
     */
    fun pause() {
        if (!isPaused) {
            isPaused = true
            invalidate()
        }
    }

    /**
     * Starts or resumes the animated GIF. Play has no effect if the animation
     * is currently playing.
     */
    fun play() {
        // Only a paused animation changes, so repeated calls keep the clock.
        if (isPaused) {
            // start over where we left off.
            isPaused = false

            // Rebases start so elapsed time equals the saved position. Example: paused at 350, now
            // 9000 gives start 8650.
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime

            invalidate()
        }
    }

    companion object {
        /**
         * Fallback loop length in ms for movies that report zero duration.
         */
        private const val DEFAULT_MOVIE_VIEW_DURATION = 1000
    }
}
