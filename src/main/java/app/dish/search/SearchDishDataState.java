package app.dish.search;

public final class SearchDishDataState {

  public final boolean hasUserAction;

  /**
   * The default state has no user action.
   */
  public SearchDishDataState() { this(false); }

  public SearchDishDataState(boolean hasUserAction) {
    this.hasUserAction = hasUserAction;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof SearchDishDataState)) {
      return false;
    }

    SearchDishDataState other = (SearchDishDataState) o;
    return hasUserAction == other.hasUserAction;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: equal states always hash to the same 1 or 0.
    return hasUserAction ? 1 : 0;
  }

  @Override
  public String toString() {
    return "SearchDishDataState(hasUserAction=" + hasUserAction + ')';
  }
}
