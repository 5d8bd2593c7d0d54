package util

internal class Rectangle(var left:Int = 0,var top:Int = 0,var width:Int = 0, var height:Int = 0 )  {

  constructor(rectangle: Rectangle): this(rectangle.left,rectangle.top,rectangle.width,rectangle.height)

  infix fun isDisjoint(rectangle: Rectangle):Boolean{
    val thisWidth = this.width
    val thisHeight = this.height
    val otherWidth = rectangle.width
    val otherHeight = rectangle.height

    // An empty rectangle (zero or negative size on either side) overlaps nothing, so it is disjoint.
    if(otherWidth <= 0 || otherHeight <= 0 || thisWidth <= 0 || thisHeight <= 0) return true

    val thisX = this.left
    val thisY = this.top
    val otherX = rectangle.left
    val otherY = rectangle.top

    val otherRight = otherX + otherWidth
    val otherBottom = otherY + otherHeight
    val thisRight = thisX + thisWidth
    val thisBottom = thisY + thisHeight

    // The "< x" checks accept edges that wrapped past Int.MAX_VALUE. False when interiors overlap;
    // (0,0,10,10) with (10,0,5,5) only touches, giving true.
    return !((otherRight < otherX || otherRight > thisX) &&
        (otherBottom < otherY || otherBottom > thisY) &&
        (thisRight < thisX || thisRight > otherX) &&
        (thisBottom < thisY || thisBottom > otherY))
  }

  infix fun union(rectangle: Rectangle):Rectangle {
    var thisWidth = this.width.toLong()
    var thisHeight = this.height.toLong()

    // The OR of two Longs is negative exactly when either sign bit is set.
    if ((thisWidth or thisHeight) < 0) {
      // At least one of the dimensions is negative...
      return Rectangle(rectangle)
    }

    var otherWidth = rectangle.width.toLong()
    var otherHeight = rectangle.height.toLong()
    if ((otherWidth or otherHeight) < 0) {
      // At least one of the dimensions is negative...
      return Rectangle(this)
    }

    var thisX = this.left
    var thisY = this.top
    // Width and height now hold right and bottom edges, kept in Long so sums beyond Int range
    // don't wrap.
    thisWidth += thisX.toLong()
    thisHeight += thisY.toLong()

    val otherX = rectangle.left
    val otherY = rectangle.top
    otherWidth += otherX.toLong()
    otherHeight += otherY.toLong()

    if (thisX > otherX) thisX = otherX
    if (thisY > otherY) thisY = otherY
    if (thisWidth < otherWidth) thisWidth = otherWidth
    if (thisHeight < otherHeight) thisHeight = otherHeight

    thisWidth -= thisX.toLong()
    thisHeight -= thisY.toLong()

    // (Int.MIN_VALUE,0,Int.MAX_VALUE,1) union (0,0,Int.MAX_VALUE,1) spans 2^32-1, stored as
    // Int.MAX_VALUE.
    if (thisWidth > Int.MAX_VALUE) thisWidth = Int.MAX_VALUE.toLong()
    if (thisHeight > Int.MAX_VALUE) thisHeight = Int.MAX_VALUE.toLong()

    return Rectangle(thisX,thisY,thisWidth.toInt(),thisHeight.toInt())
  }

}
