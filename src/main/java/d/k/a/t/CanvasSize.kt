package d.k.a.t

/** The size of the editor's canvas in pixels, as set_dimesions_of_layout fitted it. */
object CanvasSize {
    var height = 0
    var width = 0
}
