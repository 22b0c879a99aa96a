package unnamed;

public class SocialHolder {
}
