# Puts the AARs' classes in target/classes, links their resources and the app's into
# target/app.apk for Robolectric and compiles R beside them.
set -e
cd target
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d classes; fi
  if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
done
mkdir -p r
aapt package -f -m -J r -F app.apk -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.activity \
  -I /usr/share/android-framework-res/framework-res.apk
javac -d classes $(find r -name R.java)
