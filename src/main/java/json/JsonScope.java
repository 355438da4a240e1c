package json;

/**
 * Lexical scoping elements within a JSON reader or writer.
 */
public enum JsonScope {

  /** An array with no elements. */
  EMPTY_ARRAY,

  /** An array with at least one value. */
  NONEMPTY_ARRAY,

  /** An object with no name/value pairs. */
  EMPTY_OBJECT,

  /** An object whose most recent element is a key. The next element must be a value. */
  DANGLING_NAME,

  /** An object with at least one name/value pair. */
  NONEMPTY_OBJECT,

  /** No object or array has been started. */
  EMPTY_DOCUMENT,

  /** A document with an array or object. */
  NONEMPTY_DOCUMENT,

  /** A document that's been closed and cannot be accessed. */
  CLOSED,
}
