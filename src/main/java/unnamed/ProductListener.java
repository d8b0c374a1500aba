package unnamed;

/** Gets the details of one TV show (the TV detail request), or the error text. */
public interface ProductListener {
    void onWeatherResult(ProductInfo product);

    void onError(String message);
}
