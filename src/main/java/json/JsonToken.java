package json;

/** The kinds of tokens in a JSON stream. */
public enum JsonToken {

  /** The type of the next token is an opening square bracket. */
  BEGIN_ARRAY,

  /** The type of the next token is a closing square bracket. */
  END_ARRAY,

  /** The type of the next token is an opening curly brace. */
  BEGIN_OBJECT,

  /** The type of the next token is a closing curly brace. */
  END_OBJECT,

  /** The type of the next token is property name. */
  NAME,

  /** The type of the next token is a string. */
  STRING,

  /** The type of the next token is a number. */
  NUMBER,

  /** The type of the next token is {@code true} or {@code false}. */
  BOOLEAN,

  /** The type of the next token is a literal {@code null}. */
  NULL,

  /** The end of the JSON document. */
  END_DOCUMENT,
}
