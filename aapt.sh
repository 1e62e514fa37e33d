#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar and makes R.java with Debian's aapt.
set -e
cd "$(dirname "$0")"
out=target/generated-sources/aapt
mkdir -p $out target/classes target/aar-x
res="" pkgs=""
for aar in target/aar/*.aar; do
  d=target/aar-x/$(basename $aar .aar)
  rm -rf $d && mkdir -p $d && unzip -q -o $aar -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res"
  if [ -s $d/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages $pkgs -J $out -F target/resources.ap_
