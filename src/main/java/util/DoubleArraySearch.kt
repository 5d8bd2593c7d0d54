package util

// Binary search over the array viewed as a list.
internal fun DoubleArray.indexOf(element: Double?, fromIndex: Int = 0, toIndex: Int = size): Int {
  // Range must be sorted; a missing element returns -(insertionPoint + 1), not -1.
  return asList().binarySearch(element, fromIndex, toIndex)
}
