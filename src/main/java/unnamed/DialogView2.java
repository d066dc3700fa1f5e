package unnamed;

public class DialogView2 {
}
