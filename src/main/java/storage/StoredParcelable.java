package storage;

/** Base of the Health Connect parcelables that carry one proto message. */
public abstract class StoredParcelable {}
